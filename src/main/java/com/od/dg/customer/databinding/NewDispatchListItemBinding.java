/*
 * Binds one dispatch list item view tree to four variables: a dispatch, a transporter, an
 * item-interaction listener and a handler. Each setter stores its variable, ORs a bit into
 * mDirtyFlags and requests a rebind. Property changes from the observed dispatch and transporter
 * arrive through onFieldChange and set bits as well. executeBindings then takes and clears the
 * bits under the lock, recomputes only the values whose masks are hit, and writes them into the
 * views. The click listeners are fixed objects that read the current listener, handler and
 * dispatch on each click and forward to them.
 */
package com.od.dg.customer.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.od.dg.customer.BR;
import com.od.dg.customer.R;

/**
 * Implements the callback Listener interface so that each of the five click objects created in the
 * constructor calls back into _internalCallbackOnClick with its own source id.
 */
public class NewDispatchListItemBinding extends android.databinding.ViewDataBinding  implements android.databinding.generated.callback.OnClickListener.Listener {
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps two view ids to slots 14 and 15 of the array that mapBindings fills, so those views
        // can be found by id. They carry no bound expressions, so the constructor never clears
        // their tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.imageView9, 14);
        sViewsWithIds.put(R.id.v_separator, 15);
    }
    // views
    @NonNull
    public final android.widget.TextView btnAction;
    @NonNull
    public final android.support.v7.widget.CardView dispatchCard;
    @NonNull
    public final android.widget.FrameLayout floOverlay;
    @NonNull
    public final android.widget.ImageView imageView9;
    @NonNull
    public final android.widget.ImageButton menu;
    @NonNull
    public final com.facebook.drawee.view.SimpleDraweeView sdvTransporter;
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
    private com.od.dg.customer.operations.adapters.NewDispatchAdapter.OnNewDispatchItemInteractionListener mListener;
    /**
     * The dispatch is also passed as the argument to every handler and transporter query, so a
     * change to it refreshes almost every bound view.
     */
    @Nullable
    private com.od.dg.customer.model.Dispatch mDispatch;
    @Nullable
    private com.od.dg.customer.operations.adapters.NewDispatchAdapter.NewDispatchHandler mHandler;
    @Nullable
    private com.od.dg.customer.model.Transporter mTransporter;
    // listeners
    private final android.view.View.OnClickListener mCallback13;
    private final android.view.View.OnClickListener mCallback12;
    private final android.view.View.OnClickListener mCallback15;
    private final android.view.View.OnClickListener mCallback14;
    private final android.view.View.OnClickListener mCallback16;
    // dirty flags, all bits set until the first binding
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Takes the inflated root, pulls every bound view out of the slot array, creates the click
     * callbacks, and schedules a complete first binding.
     */
    public NewDispatchListItemBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 is the number of observed local fields: id 0 is the dispatch and id 1 is the
        // transporter, matching the ids that updateRegistration uses in the setters and that
        // onFieldChange switches on.
        super(bindingComponent, root, 2);
        // Fills 16 slots, numbered 0 to 15. The casts below depend on the layout placing each view
        // at the same slot number.
        final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.btnAction = (android.widget.TextView) bindings[12];
        // Clearing the tag removes the marker that was used to locate this view, leaving the tag
        // free for other uses.
        this.btnAction.setTag(null);
        this.dispatchCard = (android.support.v7.widget.CardView) bindings[0];
        this.dispatchCard.setTag(null);
        this.floOverlay = (android.widget.FrameLayout) bindings[2];
        this.floOverlay.setTag(null);
        this.imageView9 = (android.widget.ImageView) bindings[14];
        this.menu = (android.widget.ImageButton) bindings[5];
        this.menu.setTag(null);
        this.sdvTransporter = (com.facebook.drawee.view.SimpleDraweeView) bindings[1];
        this.sdvTransporter.setTag(null);
        this.tvBadg = (android.widget.TextView) bindings[3];
        this.tvBadg.setTag(null);
        this.tvDistance = (android.widget.TextView) bindings[10];
        this.tvDistance.setTag(null);
        this.tvJobId = (android.widget.TextView) bindings[4];
        this.tvJobId.setTag(null);
        this.tvOffer = (android.widget.TextView) bindings[13];
        this.tvOffer.setTag(null);
        this.tvPackages = (android.widget.TextView) bindings[9];
        this.tvPackages.setTag(null);
        this.tvPickupDate = (android.widget.TextView) bindings[7];
        this.tvPickupDate.setTag(null);
        this.tvTime = (android.widget.TextView) bindings[8];
        this.tvTime.setTag(null);
        this.tvTitle = (android.widget.TextView) bindings[6];
        this.tvTitle.setTag(null);
        this.tvTransporters = (android.widget.TextView) bindings[11];
        this.tvTransporters.setTag(null);
        this.vSeparator = (android.view.View) bindings[15];
        // Tags the root with this binding so the binding can later be retrieved from the view.
        setRootTag(root);
        // listeners
        mCallback13 = new android.databinding.generated.callback.OnClickListener(this, 2);
        mCallback12 = new android.databinding.generated.callback.OnClickListener(this, 1);
        mCallback15 = new android.databinding.generated.callback.OnClickListener(this, 4);
        mCallback14 = new android.databinding.generated.callback.OnClickListener(this, 3);
        mCallback16 = new android.databinding.generated.callback.OnClickListener(this, 5);
        // Runs after every view and callback field is assigned, so that the first executeBindings
        // can attach listeners and fill all the views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x40 is part of every mask that executeBindings tests, so on its own it
                // forces every view to update. Plain assignment is enough here because no other
                // bit adds anything to it.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including a variable bit whose mask touches no view, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each known BR id goes to its typed setter, where a wrong object type fails with a
        // ClassCastException. An unknown id returns false so the caller can tell that this layout
        // does not use that variable.
        if (BR.listener == variableId) {
            setListener((com.od.dg.customer.operations.adapters.NewDispatchAdapter.OnNewDispatchItemInteractionListener) variable);
        }
        else if (BR.dispatch == variableId) {
            setDispatch((com.od.dg.customer.model.Dispatch) variable);
        }
        else if (BR.handler == variableId) {
            setHandler((com.od.dg.customer.operations.adapters.NewDispatchAdapter.NewDispatchHandler) variable);
        }
        else if (BR.transporter == variableId) {
            setTransporter((com.od.dg.customer.model.Transporter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setListener(@Nullable com.od.dg.customer.operations.adapters.NewDispatchAdapter.OnNewDispatchItemInteractionListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // Bit 0x4 lies outside every mask in executeBindings, so replacing the listener
            // updates no view. Clicks read mListener at the moment they happen instead.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }
    @Nullable
    public com.od.dg.customer.operations.adapters.NewDispatchAdapter.OnNewDispatchItemInteractionListener getListener() {
        return mListener;
    }
    public void setDispatch(@Nullable com.od.dg.customer.model.Dispatch Dispatch) {
        // Registers the new dispatch as observed field 0, which replaces any earlier registration.
        // Its property changes then arrive in onFieldChange with localFieldId 0.
        updateRegistration(0, Dispatch);
        this.mDispatch = Dispatch;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.dispatch);
        super.requestRebind();
    }
    @Nullable
    public com.od.dg.customer.model.Dispatch getDispatch() {
        return mDispatch;
    }
    public void setHandler(@Nullable com.od.dg.customer.operations.adapters.NewDispatchAdapter.NewDispatchHandler Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // Bit 0x8 falls in mask 0x49, so a new handler re-queries every handler-derived text,
            // colour, background and visibility.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }
    @Nullable
    public com.od.dg.customer.operations.adapters.NewDispatchAdapter.NewDispatchHandler getHandler() {
        return mHandler;
    }
    public void setTransporter(@Nullable com.od.dg.customer.model.Transporter Transporter) {
        // Registers the transporter as observed field 1, so a whole-object change on it reaches
        // onChangeTransporter.
        updateRegistration(1, Transporter);
        this.mTransporter = Transporter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.transporter);
        super.requestRebind();
    }
    @Nullable
    public com.od.dg.customer.model.Transporter getTransporter() {
        return mTransporter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true tells the base class that a rebind is needed. An unknown local id returns
        // false and is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeDispatch((com.od.dg.customer.model.Dispatch) object, fieldId);
            case 1 :
                return onChangeTransporter((com.od.dg.customer.model.Transporter) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDispatch(com.od.dg.customer.model.Dispatch Dispatch, int fieldId) {
        // 0: whole object, 61: pick-up date, 66: pick-up time
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.pickUpDate) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.pickUpTime) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTransporter(com.od.dg.customer.model.Transporter Transporter, int fieldId) {
        // Only whole-object notifications mark the transporter dirty. A change to any single
        // transporter property returns false and leaves the views as they are.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared inside the lock, so a setter or field change that runs
        // during this pass sets fresh bits and triggers another pass rather than being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String tvTransportersText = null;
        java.lang.String tvPackagesText = null;
        java.lang.String transporterProfileImage = null;
        java.lang.String btnActionText = null;
        boolean showBadgeDispatch = false;
        int color = 0;
        android.graphics.drawable.GradientDrawable btnActionBackground = null;
        java.lang.String tvJobIdJobId = null;
        java.lang.String tvOfferDispatchPrice = null;
        int tvOfferAndroidVisibilityShowPriceVisibleGone = 0;
        // Each variable is read into a local once, so one pass works on a single consistent set
        // even if a setter runs meanwhile.
        com.od.dg.customer.operations.adapters.NewDispatchAdapter.OnNewDispatchItemInteractionListener listener = mListener;
        int floOverlayAndroidVisibilityShouldMaskTransporterImageVisibleGone = 0;
        int tvBadgAndroidVisibilityShowBadgeVisibleGone = 0;
        com.od.dg.customer.model.Dispatch dispatch = mDispatch;
        com.od.dg.customer.operations.adapters.NewDispatchAdapter.NewDispatchHandler handler = mHandler;
        boolean showPriceDispatch = false;
        java.lang.String tvBadgText = null;
        java.lang.String transporterContactPerson = null;
        boolean shouldMaskTransporterImage = false;
        java.lang.String tvTitleHint = null;
        boolean isCancellableDispatch = false;
        java.lang.String dispatchPickUpTime = null;
        int menuAndroidVisibilityIsCancellableVisibleGone = 0;
        java.lang.String tvPickupDateFormatDate = null;
        java.util.Date pickUpDate = null;
        com.od.dg.customer.model.Transporter transporter = mTransporter;

        // 0x7b covers every source bit except the listener bit 0x4, so the computations below are
        // skipped when only the listener changed.
        if ((dirtyFlags & 0x7bL) != 0) {


                // 0x61 is the full-invalidate, pick-up time and dispatch bits. With a null
                // dispatch the time stays null and tvTime is cleared.
                if ((dirtyFlags & 0x61L) != 0) {

                        if (dispatch != null) {
                            // read dispatch.pickUpTime
                            dispatchPickUpTime = dispatch.getPickUpTime();
                        }
                }
                // 0x51 is the full-invalidate, pick-up date and dispatch bits. formattedDate
                // receives the dispatch's own date, which is read just above.
                if ((dirtyFlags & 0x51L) != 0) {


                        if (dispatch != null) {
                            // read dispatch.pickUpDate
                            pickUpDate = dispatch.getPickUpDate();
                        }


                        if (dispatch != null) {
                            // read dispatch.formattedDate(pickUpDate)
                            tvPickupDateFormatDate = dispatch.formattedDate(pickUpDate);
                        }
                }
        // 0x49 is the full-invalidate, handler and dispatch bits. Each handler query is passed the
        // dispatch even when that dispatch is null.
        if ((dirtyFlags & 0x49L) != 0) {


                // With a null handler every value keeps its default: null texts, hint and
                // background, colour 0, and false flags, which become GONE for the badge, menu,
                // price and overlay.
                if (handler != null) {
                    // read handler.showBadge(dispatch)
                    showBadgeDispatch = handler.showBadge(dispatch);
                    // read handler.isCancellable(dispatch)
                    isCancellableDispatch = handler.isCancellable(dispatch);
                    // read handler.getHint(dispatch)
                    tvTitleHint = handler.getHint(dispatch);
                    // read handler.showPrice(dispatch)
                    showPriceDispatch = handler.showPrice(dispatch);
                    // read handler.badgeValue(dispatch)
                    tvBadgText = handler.badgeValue(dispatch);
                    // read handler.getStatusBackground(dispatch)
                    btnActionBackground = handler.getStatusBackground(dispatch);
                    // read handler.getJobId(dispatch)
                    tvJobIdJobId = handler.getJobId(dispatch);
                    // read handler.getPackagesCount(dispatch)
                    tvPackagesText = handler.getPackagesCount(dispatch);
                    // read handler.shouldMaskTransporterImage(dispatch)
                    shouldMaskTransporterImage = handler.shouldMaskTransporterImage(dispatch);
                    // read handler.getTextColor(dispatch)
                    color = handler.getTextColor(dispatch);
                    // read handler.getDispatchPrice(dispatch)
                    tvOfferDispatchPrice = handler.getDispatchPrice(dispatch);
                    // read handler.selectedTransporters(dispatch)
                    tvTransportersText = handler.selectedTransporters(dispatch);
                    // read handler.getButtonTitle(dispatch)
                    btnActionText = handler.getButtonTitle(dispatch);
                }
            if((dirtyFlags & 0x49L) != 0) {
                if(showBadgeDispatch) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            if((dirtyFlags & 0x49L) != 0) {
                if(isCancellableDispatch) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            if((dirtyFlags & 0x49L) != 0) {
                if(showPriceDispatch) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
            if((dirtyFlags & 0x49L) != 0) {
                if(shouldMaskTransporterImage) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }


                // read showBadgeDispatch ? View.VISIBLE : View.GONE
                tvBadgAndroidVisibilityShowBadgeVisibleGone = ((showBadgeDispatch) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read isCancellableDispatch ? View.VISIBLE : View.GONE
                menuAndroidVisibilityIsCancellableVisibleGone = ((isCancellableDispatch) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read showPriceDispatch ? View.VISIBLE : View.GONE
                tvOfferAndroidVisibilityShowPriceVisibleGone = ((showPriceDispatch) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read shouldMaskTransporterImage ? View.VISIBLE : View.GONE
                floOverlayAndroidVisibilityShouldMaskTransporterImageVisibleGone = ((shouldMaskTransporterImage) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        // 0x43 is the full-invalidate, transporter and dispatch bits. Both transporter queries
        // take the dispatch as an argument, so a new dispatch refreshes the image and contact name
        // as well.
        if ((dirtyFlags & 0x43L) != 0) {


                if (transporter != null) {
                    // read transporter.getProfileImage(dispatch)
                    transporterProfileImage = transporter.getProfileImage(dispatch);
                    // read transporter.getContactPerson(dispatch)
                    transporterContactPerson = transporter.getContactPerson(dispatch);
                }
        }
        }
        // Writes every handler-derived value in a single step under the same mask that was used to
        // compute them, so texts and visibilities never come from different passes.
        if ((dirtyFlags & 0x49L) != 0) {

            android.databinding.adapters.ViewBindingAdapter.setBackground(this.btnAction, btnActionBackground);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.btnAction, btnActionText);
            // This receives colour 0, which is a fully transparent colour int, whenever the
            // handler is null.
            this.btnAction.setTextColor(color);
            this.floOverlay.setVisibility(floOverlayAndroidVisibilityShouldMaskTransporterImageVisibleGone);
            this.menu.setVisibility(menuAndroidVisibilityIsCancellableVisibleGone);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvBadg, tvBadgText);
            this.tvBadg.setVisibility(tvBadgAndroidVisibilityShowBadgeVisibleGone);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvJobId, tvJobIdJobId);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvOffer, tvOfferDispatchPrice);
            this.tvOffer.setVisibility(tvOfferAndroidVisibilityShowPriceVisibleGone);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvPackages, tvPackagesText);
            // The title's hint comes from the handler here, while its text comes from the
            // transporter, so the two update under different masks.
            this.tvTitle.setHint(tvTitleHint);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTransporters, tvTransportersText);
        }
        // The click callbacks never change, so they are attached only when the full-invalidate bit
        // is set.
        if ((dirtyFlags & 0x40L) != 0) {

            this.btnAction.setOnClickListener(mCallback16);
            this.dispatchCard.setOnClickListener(mCallback12);
            this.menu.setOnClickListener(mCallback14);
            this.sdvTransporter.setOnClickListener(mCallback13);
            this.tvDistance.setOnClickListener(mCallback15);
        }
        if ((dirtyFlags & 0x43L) != 0) {

            // Gives the image view and the transporter's profile image string to the project's
            // BindingUtils helper. A null transporter passes null.
            com.od.dg.customer.utils.BindingUtils.setProfileImage(this.sdvTransporter, transporterProfileImage);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, transporterContactPerson);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvPickupDate, tvPickupDateFormatDate);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTime, dispatchPickUpTime);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case looks up the current variables when the click happens, so a click after a
        // setter but before the next rebind already uses the new values.
        switch(sourceId) {
            case 1: {
                // listener != null
                boolean listenerShowJobDetailsJavaLangObjectNull = false;
                // listener
                com.od.dg.customer.operations.adapters.NewDispatchAdapter.OnNewDispatchItemInteractionListener listener = mListener;
                // dispatch
                com.od.dg.customer.model.Dispatch dispatch = mDispatch;



                // When no listener is set, a click on the card is ignored.
                listenerShowJobDetailsJavaLangObjectNull = (listener) != (null);
                if (listenerShowJobDetailsJavaLangObjectNull) {


                    listener.showJobDetails(dispatch);
                }
                break;
            }
            case 2: {
                // listener != null
                boolean listenerShowQuotationsJavaLangObjectNull = false;
                // listener
                com.od.dg.customer.operations.adapters.NewDispatchAdapter.OnNewDispatchItemInteractionListener listener = mListener;
                // dispatch
                com.od.dg.customer.model.Dispatch dispatch = mDispatch;



                listenerShowQuotationsJavaLangObjectNull = (listener) != (null);
                if (listenerShowQuotationsJavaLangObjectNull) {


                    // Passes the clicked transporter image view along with the dispatch.
                    listener.showQuotations(callbackArg_0, dispatch);
                }
                break;
            }
            case 3: {
                // handler != null
                boolean handlerShowContextMenuJavaLangObjectNull = false;
                // dispatch
                com.od.dg.customer.model.Dispatch dispatch = mDispatch;
                // handler
                com.od.dg.customer.operations.adapters.NewDispatchAdapter.NewDispatchHandler handler = mHandler;



                // The menu and action-button clicks go to the handler rather than the listener,
                // and are ignored when no handler is set.
                handlerShowContextMenuJavaLangObjectNull = (handler) != (null);
                if (handlerShowContextMenuJavaLangObjectNull) {


                    handler.showContextMenu(callbackArg_0, dispatch);
                }
                break;
            }
            case 4: {
                // listener != null
                boolean listenerShowFullJourneyJavaLangObjectNull = false;
                // listener
                com.od.dg.customer.operations.adapters.NewDispatchAdapter.OnNewDispatchItemInteractionListener listener = mListener;
                // dispatch
                com.od.dg.customer.model.Dispatch dispatch = mDispatch;



                listenerShowFullJourneyJavaLangObjectNull = (listener) != (null);
                if (listenerShowFullJourneyJavaLangObjectNull) {


                    // Passes the clicked distance text along with the dispatch.
                    listener.showFullJourney(callbackArg_0, dispatch);
                }
                break;
            }
            case 5: {
                // handler != null
                boolean handlerPerformActionJavaLangObjectNull = false;
                // dispatch
                com.od.dg.customer.model.Dispatch dispatch = mDispatch;
                // handler
                com.od.dg.customer.operations.adapters.NewDispatchAdapter.NewDispatchHandler handler = mHandler;



                handlerPerformActionJavaLangObjectNull = (handler) != (null);
                if (handlerPerformActionJavaLangObjectNull) {


                    // The action button forwards the clicked view and the current dispatch to the
                    // handler.
                    handler.performAction(callbackArg_0, dispatch);
                }
                break;
            }
        }
    }
    @NonNull
    public static NewDispatchListItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the library's default binding component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NewDispatchListItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout with the given parent and attach flag, then returns
        // the binding for its root.
        return android.databinding.DataBindingUtil.<NewDispatchListItemBinding>inflate(inflater, R.layout.new_dispatch_list_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static NewDispatchListItemBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NewDispatchListItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then checks and binds the new root
        // through bind.
        return bind(inflater.inflate(R.layout.new_dispatch_list_item, null, false), bindingComponent);
    }
    @NonNull
    public static NewDispatchListItemBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NewDispatchListItemBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag. Any other view, including one with a null tag,
        // makes this throw before a binding is built.
        if (!"layout/new_dispatch_list_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new NewDispatchListItemBinding(bindingComponent, view);
    }
}
