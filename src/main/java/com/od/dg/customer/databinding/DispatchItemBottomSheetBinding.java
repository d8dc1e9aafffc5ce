/*
 * Binds one DispatchItem and a MappableHandler to the views of the dispatch_item_bottom_sheet
 * layout, and sends four button clicks back to the handler. Setters and item property changes set
 * bits in mDirtyFlags and request a rebind. executeBindings then takes and clears those bits under
 * the lock, reads only the item getters whose bits are set, and pushes the values into the
 * matching views. Bit 0x40 stands for a full refresh and is part of every mask, so invalidateAll
 * redraws everything and attaches the click listeners. Instances come from the static inflate and
 * bind factories, and bind checks the root tag first.
 */
package com.od.dg.customer.databinding;

import android.view.View;

import com.od.dg.customer.BR;
import com.od.dg.customer.R;

/**
 * Implementing the Listener interface lets each of the four OnClickListener objects call back into
 * _internalCallbackOnClick, passing the source id it was built with.
 */
public class DispatchItemBottomSheetBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    /**
     * Null because this layout maps no included layouts.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Assigns slots 12–17 of the bindings array to views that have ids but no bound expressions;
     * slots 0–11 are filled from the bound views' tags.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.separator1, 12);
        sViewsWithIds.put(R.id.cloReciepient, 13);
        sViewsWithIds.put(R.id.tvReceipientTitle, 14);
        sViewsWithIds.put(R.id.cloPackageContainer, 15);
        sViewsWithIds.put(R.id.separator, 16);
        sViewsWithIds.put(R.id.tvPackageTitle, 17);
    }
    // views
    public final android.support.constraint.ConstraintLayout bottomSheet;
    public final android.widget.ImageButton btnCall;
    public final android.widget.ImageButton btnEmail;
    public final android.widget.Button btnShowOnMap;
    public final android.widget.ImageButton btnSms;
    public final android.support.constraint.ConstraintLayout cloPackageContainer;
    public final android.support.constraint.ConstraintLayout cloReciepient;
    public final com.facebook.drawee.view.SimpleDraweeView ivSignature;
    public final com.facebook.drawee.view.SimpleDraweeView profileImage;
    public final android.view.View separator;
    public final android.view.View separator1;
    public final android.widget.TextView tfRecipient;
    public final android.widget.TextView tvDimensions;
    public final android.widget.TextView tvInstructions;
    public final android.widget.TextView tvPackageId;
    public final android.widget.TextView tvPackageTitle;
    public final android.widget.TextView tvReceipientTitle;
    public final android.widget.TextView tvWeight;
    // variables
    private com.od.dg.customer.model.DispatchItem mItem;
    /**
     * Only assigned through setHandler. Unlike mItem it is never registered for change
     * observation, so changes inside the handler do not trigger a rebind.
     */
    private com.od.dg.customer.journey.FullJourneyActivity.MappableHandler mHandler;
    // listeners
    private final android.view.View.OnClickListener mCallback22;
    private final android.view.View.OnClickListener mCallback21;
    private final android.view.View.OnClickListener mCallback24;
    private final android.view.View.OnClickListener mCallback23;
    /**
     * Starts as all ones, so hasPendingBindings reports true during construction. The
     * constructor's invalidateAll then replaces this with 0x40.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public DispatchItemBottomSheetBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 1 is the number of observable fields tracked. The item uses local field id 0 in
        // setItem and onFieldChange.
        super(bindingComponent, root, 1);
        // 18 slots in total: the bound views at 0–11 and the id-only views at 12–17 listed in
        // sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
        this.bottomSheet = (android.support.constraint.ConstraintLayout) bindings[0];
        // Each bound view's tag is cleared after lookup. Views found only by id (slots 12–17) keep
        // their tags.
        this.bottomSheet.setTag(null);
        this.btnCall = (android.widget.ImageButton) bindings[6];
        this.btnCall.setTag(null);
        this.btnEmail = (android.widget.ImageButton) bindings[4];
        this.btnEmail.setTag(null);
        this.btnShowOnMap = (android.widget.Button) bindings[1];
        this.btnShowOnMap.setTag(null);
        this.btnSms = (android.widget.ImageButton) bindings[5];
        this.btnSms.setTag(null);
        this.cloPackageContainer = (android.support.constraint.ConstraintLayout) bindings[15];
        this.cloReciepient = (android.support.constraint.ConstraintLayout) bindings[13];
        this.ivSignature = (com.facebook.drawee.view.SimpleDraweeView) bindings[2];
        this.ivSignature.setTag(null);
        this.profileImage = (com.facebook.drawee.view.SimpleDraweeView) bindings[7];
        this.profileImage.setTag(null);
        this.separator = (android.view.View) bindings[16];
        this.separator1 = (android.view.View) bindings[12];
        this.tfRecipient = (android.widget.TextView) bindings[3];
        this.tfRecipient.setTag(null);
        this.tvDimensions = (android.widget.TextView) bindings[9];
        this.tvDimensions.setTag(null);
        this.tvInstructions = (android.widget.TextView) bindings[11];
        this.tvInstructions.setTag(null);
        this.tvPackageId = (android.widget.TextView) bindings[10];
        this.tvPackageId.setTag(null);
        this.tvPackageTitle = (android.widget.TextView) bindings[17];
        this.tvReceipientTitle = (android.widget.TextView) bindings[14];
        this.tvWeight = (android.widget.TextView) bindings[8];
        this.tvWeight.setTag(null);
        setRootTag(root);
        // listeners
        mCallback22 = new android.databinding.generated.callback.OnClickListener(this, 2);
        mCallback21 = new android.databinding.generated.callback.OnClickListener(this, 1);
        mCallback24 = new android.databinding.generated.callback.OnClickListener(this, 4);
        mCallback23 = new android.databinding.generated.callback.OnClickListener(this, 3);
        // Sets bit 0x40 and requests the first bind. That pass attaches the listeners and fills
        // every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Dropping pending bits is harmless because 0x40 alone
                // satisfies every mask tested in executeBindings.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including the full-refresh bit 0x40.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.item == variableId) {
            // The cast throws ClassCastException if the variable is not a DispatchItem.
            setItem((com.od.dg.customer.model.DispatchItem) variable);
        }
        else if (BR.handler == variableId) {
            setHandler((com.od.dg.customer.journey.FullJourneyActivity.MappableHandler) variable);
        }
        else {
            // Unknown variable ids change nothing and report false to the caller.
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(com.od.dg.customer.model.DispatchItem Item) {
        // Registers the item as observable slot 0, so its later property changes arrive in
        // onFieldChange. Registering must happen before the rebind so that notifications are not
        // missed.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 is in every item mask, so replacing the item re-reads all item values and
            // re-evaluates signature visibility.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    public com.od.dg.customer.model.DispatchItem getItem() {
        return mItem;
    }
    public void setHandler(com.od.dg.customer.journey.FullJourneyActivity.MappableHandler Handler) {
        // Sets bit 0x2, which executeBindings tests only within mask 0x43, so a new handler
        // re-evaluates only ivSignature's visibility.
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }
    public com.od.dg.customer.journey.FullJourneyActivity.MappableHandler getHandler() {
        return mHandler;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered observable. Any other id returns false and schedules
        // nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeItem((com.od.dg.customer.model.DispatchItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(com.od.dg.customer.model.DispatchItem Item, int fieldId) {
        // A change to all properties sets 0x1, which has the same effect as replacing the item.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.signoffSignature) {
            // item.signoffSignature
            synchronized(this) {
                    // Sets only the signature bit. For example, 0x4 matches mask 0x45 but not
                    // 0x41, so only ivSignature's image source is reloaded.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.packageImage) {
            // item.packageImage
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.approximateWeight) {
            // item.approximateWeight
            synchronized(this) {
                    // Sets 0x10, which matches only mask 0x51, so only tvWeight is re-read and
                    // updated.
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.dimensions) {
            // item.dimensions
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // Other properties, such as title or description, have no bit of their own. They are
        // ignored here and refresh only on item replacement or a full refresh.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing under the lock means changes that arrive while binding runs set
        // fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The locals default to false or null. A null item therefore yields null texts and images,
        // and a GONE signature.
        boolean handlerIsSignatureAvailableItem = false;
        int handlerIsSignatureAvailableItemViewVISIBLEViewGONE = 0;
        java.lang.String itemSignoffSignature = null;
        java.lang.String itemApproximateWeight = null;
        java.lang.String itemPackageImage = null;
        java.lang.String itemDimensions = null;
        com.od.dg.customer.model.DispatchItem item = mItem;
        java.lang.String itemGetContactPerson = null;
        android.text.Spannable itemFormattedDescription = null;
        java.lang.String itemTitle = null;
        android.graphics.drawable.Drawable itemTitleBackground = null;
        com.od.dg.customer.journey.FullJourneyActivity.MappableHandler handler = mHandler;

        // 0x7f covers bits 0–6. A handler-only change (0x2) passes this check, but no inner mask
        // includes 0x2, so no item getters run.
        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x49 is item (0x1), packageImage (0x8) and full refresh (0x40).
            if ((dirtyFlags & 0x49L) != 0) {

                    if (item != null) {
                        // read item.packageImage
                        itemPackageImage = item.getPackageImage();
                    }
            }
            // 0x45 is item, signoffSignature (0x4) and full refresh.
            if ((dirtyFlags & 0x45L) != 0) {

                    if (item != null) {
                        // read item.signoffSignature
                        itemSignoffSignature = item.getSignoffSignature();
                    }
            }
            // 0x51 is item, approximateWeight (0x10) and full refresh.
            if ((dirtyFlags & 0x51L) != 0) {

                    if (item != null) {
                        // read item.approximateWeight
                        itemApproximateWeight = item.getApproximateWeight();
                    }
            }
            // 0x61 is item, dimensions (0x20) and full refresh.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (item != null) {
                        // read item.dimensions
                        itemDimensions = item.getDimensions();
                    }
            }
            // 0x41 is item or full refresh only, which is why these four values never update from
            // a single property notification.
            if ((dirtyFlags & 0x41L) != 0) {

                    if (item != null) {
                        // read item.formattedDescription
                        itemFormattedDescription = item.getFormattedDescription();
                        // read item.getContactPerson(null)
                        itemGetContactPerson = item.getContactPerson(null);
                        // read item.title
                        itemTitle = item.getTitle();
                        // read item.titleBackground
                        itemTitleBackground = item.getTitleBackground();
                    }
            }
        }

        // 0x43 combines item, handler and full refresh, because the result depends on both the
        // handler and the item.
        if ((dirtyFlags & 0x43L) != 0) {

                // With no handler the flag stays false, so the signature view ends up GONE.
                if (handler != null) {
                    // read handler.isSignatureAvailable(item)
                    handlerIsSignatureAvailableItem = handler.isSignatureAvailable(item);
                }
            if((dirtyFlags & 0x43L) != 0) {
                if(handlerIsSignatureAvailableItem) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
                // read handler.isSignatureAvailable(item) ? View.VISIBLE : View.GONE
                handlerIsSignatureAvailableItemViewVISIBLEViewGONE = ((handlerIsSignatureAvailableItem) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // The listeners are attached only on a full refresh. They read mItem and mHandler when
        // clicked, so replacing either needs no re-attachment.
        if ((dirtyFlags & 0x40L) != 0) {

            this.btnCall.setOnClickListener(mCallback24);
            this.btnEmail.setOnClickListener(mCallback22);
            this.btnShowOnMap.setOnClickListener(mCallback21);
            this.btnSms.setOnClickListener(mCallback23);
        }
        if ((dirtyFlags & 0x45L) != 0) {

            // Sets ivSignature's image from the signature string through the Customer.setImageUrl
            // helper.
            com.od.dg.customer.model.Customer.setImageUrl(this.ivSignature, itemSignoffSignature);
        }
        if ((dirtyFlags & 0x43L) != 0) {

            // Visibility is applied separately from the image source, so an image can be set on a
            // view that stays GONE.
            this.ivSignature.setVisibility(handlerIsSignatureAvailableItemViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x49L) != 0) {

            // profileImage is fed the item's package image, not a person's picture.
            com.od.dg.customer.model.Customer.setImageUrl(this.profileImage, itemPackageImage);
        }
        if ((dirtyFlags & 0x41L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tfRecipient, itemGetContactPerson);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvInstructions, itemFormattedDescription);
            // The background and text of tvPackageId both come from the item and are refreshed
            // together under mask 0x41.
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.tvPackageId, itemTitleBackground);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvPackageId, itemTitle);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvDimensions, itemDimensions);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvWeight, itemApproximateWeight);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given to each OnClickListener in the constructor. Any other id falls
        // through and does nothing.
        switch(sourceId) {
            case 1: {
                // item
                com.od.dg.customer.model.DispatchItem item = mItem;
                // handler
                com.od.dg.customer.journey.FullJourneyActivity.MappableHandler handler = mHandler;
                // handler != null
                boolean handlerJavaLangObjectNull = false;


                // The current mItem and mHandler are read at click time. If there is no handler
                // the click is dropped; a null item is still passed on.
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {
                    // Source 1 comes from btnShowOnMap.
                    handler.showOnMap(callbackArg_0, item);
                    }
                break;
            }
            case 2: {
                // item
                com.od.dg.customer.model.DispatchItem item = mItem;
                // handler
                com.od.dg.customer.journey.FullJourneyActivity.MappableHandler handler = mHandler;
                // handler != null
                boolean handlerJavaLangObjectNull = false;


                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {
                    // Source 2 comes from btnEmail.
                    handler.emailReceipient(callbackArg_0, item);
                    }
                break;
            }
            case 3: {
                // item
                com.od.dg.customer.model.DispatchItem item = mItem;
                // handler
                com.od.dg.customer.journey.FullJourneyActivity.MappableHandler handler = mHandler;
                // handler != null
                boolean handlerJavaLangObjectNull = false;


                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {
                    // Source 3 comes from btnSms.
                    handler.smsReciepient(callbackArg_0, item);
                    }
                break;
            }
            case 4: {
                // item
                com.od.dg.customer.model.DispatchItem item = mItem;
                // handler
                com.od.dg.customer.journey.FullJourneyActivity.MappableHandler handler = mHandler;
                // handler != null
                boolean handlerJavaLangObjectNull = false;


                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {
                    // Source 4 comes from btnCall.
                    handler.callReciepient(callbackArg_0, item);
                    }
                break;
            }
        }
    }
    /**
     * Uses the default DataBindingComponent; the other overloads follow the same pattern.
     */
    public static DispatchItemBottomSheetBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static DispatchItemBottomSheetBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and returns its binding, honouring root and
        // attachToRoot.
        return android.databinding.DataBindingUtil.<DispatchItemBottomSheetBinding>inflate(inflater, com.od.dg.customer.R.layout.dispatch_item_bottom_sheet, root, attachToRoot, bindingComponent);
    }
    public static DispatchItemBottomSheetBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static DispatchItemBottomSheetBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind, which checks the
        // root tag.
        return bind(inflater.inflate(com.od.dg.customer.R.layout.dispatch_item_bottom_sheet, null, false), bindingComponent);
    }
    public static DispatchItemBottomSheetBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static DispatchItemBottomSheetBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag. A view from another layout throws
        // RuntimeException naming the tag it actually had.
        if (!"layout/dispatch_item_bottom_sheet_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        // Construction maps the views, attaches the callbacks and schedules the first full bind.
        return new DispatchItemBottomSheetBinding(bindingComponent, view);
    }
}
