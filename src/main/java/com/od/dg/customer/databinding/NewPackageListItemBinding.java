/*
 * Binds one package card in a list of new packages. A DispatchItem's image, recipient name,
 * drop-off location, approximate weight and dimensions are copied into the card's views, and a tap
 * on the main holder is passed to a NewPackagesAdapter listener together with the current item.
 * Setters and observed property changes on the item set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the object's lock and refreshes only the
 * views whose bits are set. The static inflate and bind methods build an instance from the
 * new_package_list_item layout, and the constructor marks everything dirty so the first pass fills
 * every view.
 */
package com.od.dg.customer.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.od.dg.customer.BR;
import com.od.dg.customer.R;
import com.od.dg.customer.model.DispatchItem;
import com.od.dg.customer.newRequest.NewPackagesAdapter;
import com.od.dg.customer.utils.BindingUtils;

public class NewPackageListItemBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Views without binding tags are found by id and placed after the tagged ones, in slots 7
        // to 9 of the array the constructor reads.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageView3, 7);
        sViewsWithIds.put(R.id.imageView6, 8);
        sViewsWithIds.put(R.id.imageView7, 9);
    }

    public final TextView appxWeight;
    public final TextView dimensions;
    public final CardView dispatchCard;
    public final TextView dropOffLocation;
    public final ImageView imageView3;
    public final ImageView imageView6;
    public final ImageView imageView7;
    public final LinearLayout mainHolder;
    public final SimpleDraweeView packageImage;
    public final TextView receipientName;
    /**
     * Each bit stands for one input: 0x1 the dispatchItem variable, 0x2 the listener, 0x4 to 0x40
     * single item properties and 0x80 a full refresh. Bits 0x100 and 0x200 are only set on the
     * local copy inside executeBindings. Starting at -1 keeps hasPendingBindings true until the
     * first pass clears the flags.
     */
    private long mDirtyFlags = -1;
    private NewPackagesAdapter.OnNewPackageInteractionListener mListener;
    @Nullable
    private DispatchItem mDispatchItem;
    /**
     * One shared click listener is attached to mainHolder; it calls _internalCallbackOnClick with
     * source id 1.
     */
    private final View.OnClickListener mCallback4;

    public NewPackageListItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the number of observable slots; setDispatchItem uses slot 0 to watch the
        // current item.
        super(bindingComponent, root, 1);
        // Collects the layout's 10 views into an array by binding index. The tagged views have
        // their tags cleared with setTag(null) below, while imageView3, imageView6 and imageView7
        // come from the id table and are left untouched.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.appxWeight = (TextView) bindings[5];
        this.appxWeight.setTag(null);
        this.dimensions = (TextView) bindings[6];
        this.dimensions.setTag(null);
        this.dispatchCard = (CardView) bindings[0];
        this.dispatchCard.setTag(null);
        this.dropOffLocation = (TextView) bindings[4];
        this.dropOffLocation.setTag(null);
        this.imageView3 = (ImageView) bindings[7];
        this.imageView6 = (ImageView) bindings[8];
        this.imageView7 = (ImageView) bindings[9];
        this.mainHolder = (LinearLayout) bindings[1];
        this.mainHolder.setTag(null);
        this.packageImage = (SimpleDraweeView) bindings[2];
        this.packageImage.setTag(null);
        this.receipientName = (TextView) bindings[3];
        this.receipientName.setTag(null);
        setRootTag(root);
        // listeners
        this.mCallback4 = new OnClickListener(this, 1);
        // Sets the full-refresh bit so the first executeBindings pass writes every view and
        // attaches the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Replaces the flags instead of ORing them, because 0x80 alone passes every view
                // mask tested in executeBindings, so any bits already pending add nothing.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any variable id other than listener and dispatchItem returns false, which tells the
        // caller the variable was not handled here.
        boolean variableSet = true;
        if (BR.listener == variableId) {
            setListener((NewPackagesAdapter.OnNewPackageInteractionListener) variable);
        }
        else if (BR.dispatchItem == variableId) {
            setDispatchItem((DispatchItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setListener(@Nullable NewPackagesAdapter.OnNewPackageInteractionListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // The listener bit lies outside every view mask in executeBindings, so this rebind
            // updates no view; the click handler reads mListener at the moment of the tap.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }
    @Nullable
    public NewPackagesAdapter.OnNewPackageInteractionListener getListener() {
        return mListener;
    }
    public void setDispatchItem(@Nullable DispatchItem DispatchItem) {
        // Moves the change subscription in slot 0 from the previous item to this one, so later
        // property changes on the item arrive in onFieldChange with local id 0.
        updateRegistration(0, DispatchItem);
        this.mDispatchItem = DispatchItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.dispatchItem);
        super.requestRebind();
    }
    @Nullable
    public DispatchItem getDispatchItem() {
        return mDispatchItem;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId)  {
        // Only slot 0 is registered, so any other local id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeDispatchItem((DispatchItem) object, fieldId);
        }
        return false;
    }
    /**
     * Turns a property id of the watched item into its dirty bit, and returning true asks for a
     * rebind. BR._all marks the whole item, so every item view is recomputed. Ids not listed here
     * return false, so, for example, the dimensions text changes only on a whole-item or full
     * refresh.
     */
    private boolean onChangeDispatchItem(DispatchItem DispatchItem, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.packageImage) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.name) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.dropOffName) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.dropOffAddress) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.approximateWeight) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags in one locked step. A change that lands while the views are
        // being written sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        NewPackagesAdapter.OnNewPackageInteractionListener listener = mListener;
        boolean dispatchItemDropOffNameNotNull = false;
        String dispatchItemDropOffLocation = null;
        String dispatchItemPackageImage = null;
        String dispatchItemDropOffAddress = null;
        String dispatchItemPackageDimensions = null;
        String dispatchItemApproximateWeight = null;
        String dispatchItemName = null;
        String dispatchItemDropOffName = null;
        DispatchItem dispatchItem = mDispatchItem;
        // 0xfd is every input bit except the listener. Each inner mask ORs 0x80 and 0x1 with one
        // property bit: 0xc1 weight, 0xb1 drop-off name and address, 0x89 name and 0x85 image.
        // 0x81 is for dimensions, which has no property bit of its own.
        if ((dirtyFlags & 0xfdL) != 0) {

            if ((dirtyFlags & 0xc1L) != 0) {
                if (dispatchItem != null) {
                    // read dispatchItem.approximateWeight
                    dispatchItemApproximateWeight = dispatchItem.getApproximateWeight();
                }
            }
            // Example: a null drop-off name with the address "12 Main St" sets 0x100, and the
            // address is read below and shown. A name of "Gate 4" sets 0x200 instead, and the
            // address is never read.
            if ((dirtyFlags & 0xb1L) != 0) {
                if (dispatchItem != null) {
                    // read dispatchItem.dropOffName
                    dispatchItemDropOffName = dispatchItem.getDropOffName();
                }

                // read dispatchItem.dropOffName != null
                dispatchItemDropOffNameNotNull = dispatchItemDropOffName != null;
                // the drop-off address is only needed when there is no drop-off name
                if (dispatchItemDropOffNameNotNull) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
            if ((dirtyFlags & 0x89L) != 0) {
                if (dispatchItem != null) {
                    // read dispatchItem.name
                    dispatchItemName = dispatchItem.getName();
                }
            }
            if ((dirtyFlags & 0x85L) != 0) {
                if (dispatchItem != null) {
                    // read dispatchItem.packageImage
                    dispatchItemPackageImage = dispatchItem.getPackageImage();
                }
            }
            if ((dirtyFlags & 0x81L) != 0) {
                if (dispatchItem != null) {
                    // read dispatchItem.packageDimensions
                    dispatchItemPackageDimensions = dispatchItem.getPackageDimensions();
                }
            }
        }
        // This runs only when the drop-off block above chose the address in this same pass.
        if ((dirtyFlags & 0x100L) != 0) {
            if (dispatchItem != null) {
                // read dispatchItem.dropOffAddress
                dispatchItemDropOffAddress = dispatchItem.getDropOffAddress();
            }
        }
        // Shows whichever of name or address was picked; when the item is null both are null, and
        // the text is set to null.
        if ((dirtyFlags & 0xb1L) != 0) {

                // read dispatchItem.dropOffName != null ? dispatchItem.dropOffName : dispatchItem.dropOffAddress
                dispatchItemDropOffLocation = dispatchItemDropOffNameNotNull ? dispatchItemDropOffName : dispatchItemDropOffAddress;
        }
        if ((dirtyFlags & 0x80L) != 0) {

            // The callback object never changes, so it is attached only on a full refresh.
            this.mainHolder.setOnClickListener(mCallback4);
        }
        if ((dirtyFlags & 0xb1L) != 0) {

            TextViewBindingAdapter.setText(this.dropOffLocation, dispatchItemDropOffLocation);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            TextViewBindingAdapter.setText(this.appxWeight, dispatchItemApproximateWeight);
        }
        if ((dirtyFlags & 0x81L) != 0) {

            TextViewBindingAdapter.setText(this.dimensions, dispatchItemPackageDimensions);
        }
        if ((dirtyFlags & 0x85L) != 0) {

            // Receives a null URL when the item is null or has no image.
            BindingUtils.setImageUrl(this.packageImage, dispatchItemPackageImage);
        }
        if ((dirtyFlags & 0x89L) != 0) {

            TextViewBindingAdapter.setText(this.receipientName, dispatchItemName);
        }
    }
    /**
     * Called through mCallback4 on a tap, and sourceId is ignored because there is only one
     * callback. The tap is dropped when no listener is set. The item passed on is whatever is
     * bound at tap time and may be null.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // listener
        NewPackagesAdapter.OnNewPackageInteractionListener listener = mListener;
        // dispatchItem
        DispatchItem dispatchItem = mDispatchItem;
        // listener != null
        boolean listenerJavaLangObjectNull = false;

        listenerJavaLangObjectNull = (listener) != (null);

        if (listenerJavaLangObjectNull) {

            listener.onNewPackageItemInteraction(callbackArg_0, dispatchItem);
        }
    }
    @NonNull
    public static NewPackageListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NewPackageListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @NonNull DataBindingComponent bindingComponent) {
        return DataBindingUtil.<NewPackageListItemBinding>inflate(inflater, R.layout.new_package_list_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static NewPackageListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NewPackageListItemBinding inflate(@NonNull LayoutInflater inflater, @NonNull DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the returned root is not attached to any view group.
        return bind(inflater.inflate(R.layout.new_package_list_item, null, false), bindingComponent);
    }
    @NonNull
    public static NewPackageListItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NewPackageListItemBinding bind(@NonNull View view, @NonNull DataBindingComponent bindingComponent) {
        // Only the root of new_package_list_item carries this tag. Any other view throws before a
        // binding is built.
        if (!"layout/new_package_list_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new NewPackageListItemBinding(bindingComponent, view);
    }
}
