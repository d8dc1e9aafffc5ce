/*
 * Shows one dispatch in a bottom sheet, filling its views from a Dispatch, a Transporter and a
 * FullJourneyActivity.MappableHandler. Each setter stores its variable, sets that variable's bit
 * in mDirtyFlags and asks for a rebind. executeBindings then copies and clears the bits and
 * updates only the views whose bits are set. Dispatch and Transporter are registered as
 * observables in slots 0 and 1, so their property changes come back through onFieldChange and set
 * narrower bits. Three click listeners route by source id through _internalCallbackOnClick to the
 * handler, reading the current variables when the click happens.
 */
package com.od.dg.customer.databinding;

import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.od.dg.customer.BR;
import com.od.dg.customer.R;
import com.od.dg.customer.journey.FullJourneyActivity;
import com.od.dg.customer.model.Dispatch;
import com.od.dg.customer.model.Transporter;

public class DispatchBottomSheetBinding extends android.databinding.ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Views with no binding expressions are found by id into slots 13 to 17; slots 0 to 12 are
        // the views that carry binding tags.
        sViewsWithIds.put(R.id.separator1, 13);
        sViewsWithIds.put(R.id.cloJobInfoContainer, 14);
        sViewsWithIds.put(R.id.imageView9, 15);
        sViewsWithIds.put(R.id.v_separator, 16);
        sViewsWithIds.put(R.id.tv_distance, 17);
    }
    // views
    @NonNull
    public final android.support.constraint.ConstraintLayout bottomSheet;
    @NonNull
    public final android.widget.TextView btnAction;
    @NonNull
    public final android.widget.Button btnShowOnMap;
    @NonNull
    public final android.support.constraint.ConstraintLayout cloJobInfoContainer;
    @NonNull
    public final android.widget.FrameLayout floOverlay;
    @NonNull
    public final android.widget.ImageView imageView9;
    @NonNull
    public final com.facebook.drawee.view.SimpleDraweeView sdvTransporter;
    @NonNull
    public final android.view.View separator1;
    @NonNull
    public final android.widget.TextView tvBadg;
    @NonNull
    public final android.widget.TextView tvDistance;
    @NonNull
    public final android.widget.TextView tvJobId;
    @NonNull
    public final android.widget.TextView tvOffer;
    @NonNull
    public final android.widget.TextView tvPackages;
    @NonNull
    public final android.widget.TextView tvPickupDate;
    @NonNull
    public final android.widget.TextView tvTime;
    @NonNull
    public final android.widget.TextView tvTitle;
    @NonNull
    public final android.widget.TextView tvTransporters;
    @NonNull
    public final android.view.View vSeparator;
    // variables
    @Nullable
    private Dispatch mDispatch;
    @Nullable
    private Transporter mTransporter;
    @Nullable
    private FullJourneyActivity.MappableHandler mHandler;
    // listeners
    private final android.view.View.OnClickListener mCallback19;
    private final android.view.View.OnClickListener mCallback18;
    private final android.view.View.OnClickListener mCallback17;

    public DispatchBottomSheetBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 reserves observable slots 0 (dispatch) and 1 (transporter); the handler is not
        // observed, so only its setter marks it dirty.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
        this.bottomSheet = (android.support.constraint.ConstraintLayout) bindings[0];
        // Views found through binding tags have their tags cleared once they are mapped; the
        // id-mapped views in slots 13 to 17 keep theirs.
        this.bottomSheet.setTag(null);
        this.btnAction = (android.widget.TextView) bindings[2];
        this.btnAction.setTag(null);
        this.btnShowOnMap = (android.widget.Button) bindings[1];
        this.btnShowOnMap.setTag(null);
        this.cloJobInfoContainer = (android.support.constraint.ConstraintLayout) bindings[14];
        this.floOverlay = (android.widget.FrameLayout) bindings[4];
        this.floOverlay.setTag(null);
        this.imageView9 = (android.widget.ImageView) bindings[15];
        this.sdvTransporter = (com.facebook.drawee.view.SimpleDraweeView) bindings[3];
        this.sdvTransporter.setTag(null);
        this.separator1 = (android.view.View) bindings[13];
        this.tvBadg = (android.widget.TextView) bindings[5];
        this.tvBadg.setTag(null);
        this.tvDistance = (android.widget.TextView) bindings[17];
        this.tvJobId = (android.widget.TextView) bindings[6];
        this.tvJobId.setTag(null);
        this.tvOffer = (android.widget.TextView) bindings[12];
        this.tvOffer.setTag(null);
        this.tvPackages = (android.widget.TextView) bindings[10];
        this.tvPackages.setTag(null);
        this.tvPickupDate = (android.widget.TextView) bindings[8];
        this.tvPickupDate.setTag(null);
        this.tvTime = (android.widget.TextView) bindings[9];
        this.tvTime.setTag(null);
        this.tvTitle = (android.widget.TextView) bindings[7];
        this.tvTitle.setTag(null);
        this.tvTransporters = (android.widget.TextView) bindings[11];
        this.tvTransporters.setTag(null);
        this.vSeparator = (android.view.View) bindings[16];
        setRootTag(root);
        // listeners
        mCallback19 = new OnClickListener(this, 3);
        mCallback18 = new OnClickListener(this, 2);
        mCallback17 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit map: 0x1 dispatch, 0x2 transporter, 0x4 handler, 0x8 pickUpDate, 0x10
                // pickUpTime, 0x20 photo, 0x40 name, 0x80 everything. Setting only 0x80 replaces
                // the all-ones starting value, and every mask in executeBindings includes 0x80, so
                // a full invalidation refreshes every view.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            case BR.dispatch :
                setDispatch((Dispatch) variable);
                break;
            case BR.transporter :
                setTransporter((Transporter) variable);
                break;
            case BR.handler :
                setHandler((FullJourneyActivity.MappableHandler) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setDispatch(@Nullable Dispatch dispatch) {
        // Moves the slot 0 listener from the old dispatch to the new one, so property changes on a
        // replaced dispatch no longer reach this binding.
        updateRegistration(0, dispatch);
        this.mDispatch = dispatch;
        synchronized(this) {
            // 0x1 is in every dispatch-related mask (0x81, 0x89, 0x91, 0x85), so a new dispatch
            // refreshes its title, date, time and all handler-derived views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.dispatch);
        super.requestRebind();
    }
    @Nullable
    public Dispatch getDispatch() {
        return mDispatch;
    }
    public void setHandler(@Nullable FullJourneyActivity.MappableHandler handler) {
        this.mHandler = handler;
        synchronized(this) {
            // 0x4 is only in mask 0x85, so a new handler recomputes the handler-derived values but
            // leaves the title, date, time and transporter views alone.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }
    @Nullable
    public FullJourneyActivity.MappableHandler getHandler() {
        return mHandler;
    }
    public void setTransporter(@Nullable Transporter transporter) {
        // Same slot switch as setDispatch, for slot 1; 0x2 then feeds masks 0xc2 (name) and 0xa2
        // (photo).
        updateRegistration(1, transporter);
        this.mTransporter = transporter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.transporter);
        super.requestRebind();
    }
    @Nullable
    public Transporter getTransporter() {
        return mTransporter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDispatch((Dispatch) object, fieldId);
            case 1 :
                return onChangeTransporter((Transporter) object, fieldId);
        }
        return false;
    }
    /**
     * Narrows a dispatch change to what it affects; for example, a pickUpTime change sets 0x10,
     * which only mask 0x91 contains, so only tvTime is rewritten. An unlisted property returns
     * false and sets no bit.
     */
    private boolean onChangeDispatch(Dispatch dispatch, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case BR.pickUpDate: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
            case BR.pickUpTime: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeTransporter(Transporter transporter, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
            // A name change sets 0x40, which only mask 0xc2 contains, so only tvTitle's text is
            // redone; a photo change sets 0x20, which only redoes the profile image.
            case BR.name: {
                synchronized(this) {
                        mDirtyFlags |= 0x40L;
                }
                return true;
            }
            case BR.photo: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock lets setters on other threads add bits for the
            // next pass without losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dispatchTitle = null;
        int tvBadgAndroidVisibilityShowBadgeVisibleGone = 0;
        boolean showBadge = false;
        int floOverlayVisibility = 0;
        java.lang.String dispatchPickUpTime = null;
        java.lang.String dispatchGetHint = null;
        java.lang.String transporterImage = null;
        com.od.dg.customer.model.Dispatch dispatch = mDispatch;
        com.od.dg.customer.journey.FullJourneyActivity.MappableHandler handler = mHandler;
        java.util.Date dispatchPickUpDate = null;
        boolean dispatchShouldMaskTransporterImage = false;
        java.lang.String dispatchGetDispatchPrice = null;
        com.od.dg.customer.model.Transporter transporter = mTransporter;
        android.graphics.drawable.Drawable dispatchTitleBackground = null;
        java.lang.String dispatchFormattedDate = null;
        java.lang.String tvBadgText = null;
        java.lang.String tvTransportersText = null;
        java.lang.String transporterName = null;
        java.lang.String tvPackagesText = null;
        android.graphics.drawable.GradientDrawable dispatchGetStatusBackground = null;
        boolean dispatchShowPrice = false;
        java.lang.String btnActionText = null;
        int dispatchGetTextColor = 0;
        int tvOfferAndroidVisibilityShowPriceVisibleGone = 0;

        // 0x9d combines the dispatch, handler, pickUpDate, pickUpTime and full-refresh bits; it
        // only guards the three dispatch reads inside, each of which checks its own narrower mask.
        if ((dirtyFlags & 0x9dL) != 0) {

            if ((dirtyFlags & 0x81L) != 0) {

                if (dispatch != null) {
                    // read dispatch.getTitle()
                    dispatchTitle = dispatch.getTitle();
                    // read dispatch.getTitleBackground()
                    dispatchTitleBackground = dispatch.getTitleBackground();
                }
            }
            if ((dirtyFlags & 0x91L) != 0) {

                if (dispatch != null) {
                    // read dispatch.getPickUpTime()
                    dispatchPickUpTime = dispatch.getPickUpTime();
                }
            }
            // The pickUpDate read and its formatting share mask 0x89, so a date change reformats
            // without touching other views. With a null dispatch both stay null and tvPickupDate
            // gets a null text.
            if ((dirtyFlags & 0x89L) != 0) {

                if (dispatch != null) {
                    // read dispatch.getPickUpDate()
                    dispatchPickUpDate = dispatch.getPickUpDate();
                }


                if (dispatch != null) {
                    // read dispatch.formattedDate(dispatchPickUpDate)
                    dispatchFormattedDate = dispatch.formattedDate(dispatchPickUpDate);
                }
            }
        }
        // A change to either the dispatch or the handler reruns every handler query, because each
        // one takes the current dispatch. The dispatch may be null here, and only a null handler
        // is skipped; then the strings stay null, the booleans false and the text colour 0.
        if ((dirtyFlags & 0x85L) != 0) {

                if (handler != null) {
                    // read handler.badgeValue(dispatch)
                    tvBadgText = handler.badgeValue(dispatch);
                }
                if (handler != null) {
                    // read handler.getHint(dispatch)
                    dispatchGetHint = handler.getHint(dispatch);
                }
                if (handler != null) {
                    // read handler.getDispatchPrice(dispatch)
                    dispatchGetDispatchPrice = handler.getDispatchPrice(dispatch);
                }
                if (handler != null) {
                    // read handler.getStatusBackground(dispatch)
                    dispatchGetStatusBackground = handler.getStatusBackground(dispatch);
                }
                if (handler != null) {
                    // read handler.getTextColor(dispatch)
                    dispatchGetTextColor = handler.getTextColor(dispatch);
                }
                if (handler != null) {
                    // read handler.getPackagesCount(dispatch)
                    tvPackagesText = handler.getPackagesCount(dispatch);
                }
                if (handler != null) {
                    // read handler.showPrice(dispatch)
                    dispatchShowPrice = handler.showPrice(dispatch);
                }
                if (handler != null) {
                    // read handler.showBadge(dispatch)
                    showBadge = handler.showBadge(dispatch);
                }
                if (handler != null) {
                    // read handler.getButtonTitle(dispatch)
                    btnActionText = handler.getButtonTitle(dispatch);
                }
                if (handler != null) {
                    // read handler.selectedTransporters(dispatch)
                    tvTransportersText = handler.selectedTransporters(dispatch);
                }
                if (handler != null) {
                    // read handler.shouldMaskTransporterImage(dispatch)
                    dispatchShouldMaskTransporterImage = handler.shouldMaskTransporterImage(dispatch);
                }
            // These bits record which side of each visibility choice was taken, in the local copy
            // of the flags only; mDirtyFlags is not touched.
            if((dirtyFlags & 0x85L) != 0) {
                if(showBadge) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            if((dirtyFlags & 0x85L) != 0) {
                if(dispatchShowPrice) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
            if((dirtyFlags & 0x85L) != 0) {
                if(dispatchShouldMaskTransporterImage) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
                // read showBadge ? View.VISIBLE : View.GONE
                tvBadgAndroidVisibilityShowBadgeVisibleGone = ((showBadge) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read showPrice ? View.VISIBLE : View.GONE
                tvOfferAndroidVisibilityShowPriceVisibleGone = ((dispatchShowPrice) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read dispatchShouldMaskTransporterImage ? View.VISIBLE : View.GONE
                floOverlayVisibility = ((dispatchShouldMaskTransporterImage) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Mask 0xc2 is transporter, name or full refresh; a null transporter leaves the name null.
        if ((dirtyFlags & 0xc2L) != 0) {


                if (transporter != null) {
                    // read transporter.getName()
                    transporterName = transporter.getName();
                }
        }
        if ((dirtyFlags & 0xa2L) != 0) {


                if (transporter != null) {
                    // read transporter.getPhoto()
                    transporterImage = transporter.getPhoto();
                }
        }
        // Only a full invalidation re-attaches the click listeners; ordinary variable changes
        // leave them in place.
        if ((dirtyFlags & 0x80L) != 0) {

            this.btnAction.setOnClickListener(mCallback18);
            this.btnShowOnMap.setOnClickListener(mCallback17);
            this.sdvTransporter.setOnClickListener(mCallback19);
        }
        if ((dirtyFlags & 0x85L) != 0) {

            // The button takes its background, text and colour from the handler. A text colour of
            // 0, when there is no handler, is a fully transparent ARGB value.
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.btnAction, dispatchGetStatusBackground);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.btnAction, btnActionText);
            this.btnAction.setTextColor(dispatchGetTextColor);
            this.floOverlay.setVisibility(floOverlayVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvBadg, tvBadgText);
            this.tvBadg.setVisibility(tvBadgAndroidVisibilityShowBadgeVisibleGone);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvOffer, dispatchGetDispatchPrice);
            this.tvOffer.setVisibility(tvOfferAndroidVisibilityShowPriceVisibleGone);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvPackages, tvPackagesText);
            // Sets only the hint on tvTitle, whose text is set from the transporter name under
            // mask 0xc2; the TextView shows this hint when that name is empty.
            this.tvTitle.setHint(dispatchGetHint);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTransporters, tvTransportersText);
        }
        if ((dirtyFlags & 0xa2L) != 0) {

            // The image is loaded by the shared BindingUtils.setProfileImage adapter; a null
            // transporter passes a null photo value to it.
            com.od.dg.customer.utils.BindingUtils.setProfileImage(this.sdvTransporter, transporterImage);
        }
        if ((dirtyFlags & 0x81L) != 0) {

            android.databinding.adapters.ViewBindingAdapter.setBackground(this.tvJobId, dispatchTitleBackground);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvJobId, dispatchTitle);
        }
        if ((dirtyFlags & 0x89L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvPickupDate, dispatchFormattedDate);
        }
        if ((dirtyFlags & 0x91L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTime, dispatchPickUpTime);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, transporterName);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source ids match the listeners made in the constructor: 1 is btnShowOnMap, 2 is
        // btnAction and 3 is sdvTransporter.
        switch(sourceId) {
            case 1: {
                // handler
                com.od.dg.customer.journey.FullJourneyActivity.MappableHandler handler = mHandler;
                // transporter
                com.od.dg.customer.model.Transporter transporter = mTransporter;
                // handler != null
                boolean handlerJavaLangObjectNull = false;



                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {




                    // The map button passes the transporter, not the dispatch, to the handler;
                    // with no handler set, the click is ignored.
                    handler.showOnMap(callbackArg_0, transporter);
                }
                break;
            }
            case 2: {
                // handler
                com.od.dg.customer.journey.FullJourneyActivity.MappableHandler handler = mHandler;
                // dispatch
                com.od.dg.customer.model.Dispatch dispatch = mDispatch;
                // handler != null
                boolean handlerJavaLangObjectNull = false;



                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {




                    handler.performAction(callbackArg_0, dispatch);
                }
                break;
            }
            case 3: {
                // handler
                com.od.dg.customer.journey.FullJourneyActivity.MappableHandler handler = mHandler;
                // dispatch
                com.od.dg.customer.model.Dispatch dispatch = mDispatch;
                // handler != null
                boolean handlerJavaLangObjectNull = false;



                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {




                    // Tapping the transporter image runs the same performAction as the action
                    // button, with the current dispatch, which may be null.
                    handler.performAction(callbackArg_0, dispatch);
                }
                break;
            }
        }
    }
    @NonNull
    public static DispatchBottomSheetBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DispatchBottomSheetBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<DispatchBottomSheetBinding>inflate(inflater, com.od.dg.customer.R.layout.dispatch_bottom_sheet, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DispatchBottomSheetBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DispatchBottomSheetBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attach, then goes through bind so the layout tag is
        // checked in the same way as for an existing view.
        return bind(inflater.inflate(com.od.dg.customer.R.layout.dispatch_bottom_sheet, null, false), bindingComponent);
    }
    @NonNull
    public static DispatchBottomSheetBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DispatchBottomSheetBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only the root inflated from dispatch_bottom_sheet carries this tag; any other view
        // throws rather than being mapped into the wrong slots.
        if (!"layout/dispatch_bottom_sheet_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DispatchBottomSheetBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
