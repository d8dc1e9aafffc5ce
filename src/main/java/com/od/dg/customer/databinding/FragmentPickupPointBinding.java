/*
 * Connects the pickup-point layout's views to a Dispatch, a navigation listener and a places
 * handler through Android data binding. The setters and the dispatch's property-change callbacks
 * OR bits into mDirtyFlags and request a rebind. executeBindings later takes a snapshot of those
 * bits, clears them, and pushes only the affected values into the views. Text typed into the
 * address details field flows back into the dispatch through an inverse binding listener. Click
 * handlers are small holder objects that are created once and then reused, and they point the
 * next, previous and search controls at the listener or places handler.
 */
package com.od.dg.customer.databinding;

import android.databinding.ViewDataBinding;

import com.od.dg.customer.BR;
import com.od.dg.customer.R;
import com.od.dg.customer.model.Dispatch;
import com.od.dg.customer.newRequest.OnNewRequestNavigationListener;
import com.od.dg.customer.newRequest.PickupPointFragment;

public class FragmentPickupPointBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of views that carry no binding expressions to their slots in the bindings
     * array.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 6 to 8 come after the six bound views in slots 0 to 5, so mapBindings is asked for
        // 9 slots in total.
        sViewsWithIds.put(R.id.map, 6);
        sViewsWithIds.put(R.id.imageView2, 7);
        sViewsWithIds.put(R.id.textView2, 8);
    }

    public final android.widget.ImageButton btnNext;
    public final android.widget.ImageButton btnPrev;
    public final android.widget.ImageButton btnSearch;
    public final android.widget.EditText etAddress;
    public final android.widget.EditText etAddressDetails;
    public final android.widget.ImageView imageView2;
    public final com.google.android.gms.maps.MapView map;
    public final android.widget.RelativeLayout rloContents;
    public final android.widget.TextView textView2;
    /**
     * Each holder stays null until the first rebind with a non-null target, and the same instance
     * is reused after that.
     */
    private OnClickListenerImpl1 mNextClickListener;
    private OnClickListenerImpl2 mPrevClickListener;
    private OnClickListenerImpl mSearchClickListener;
    private OnNewRequestNavigationListener mListener;
    private PickupPointFragment.PlacesHandler mPlacesHandler;
    private Dispatch mDispatch;

    public OnNewRequestNavigationListener getListener() {
        return mListener;
    }

    public PickupPointFragment.PlacesHandler getPlacesHandler() {
        return mPlacesHandler;
    }

    public Dispatch getDispatch() {
        return mDispatch;
    }

    // Writes the edited address details back into the dispatch (two-way binding)
    private android.databinding.InverseBindingListener etAddressDetailsAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Runs on every text change in etAddressDetails. When no dispatch is set, the typed
            // text is not stored anywhere.
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(etAddressDetails);
            boolean dispatchJavaLangObjectNull = false;
            Dispatch dispatch = mDispatch;

            dispatchJavaLangObjectNull = (dispatch) != (null);
            if (dispatchJavaLangObjectNull) {
                dispatch.setPickUpAddress(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    // 0x1 dispatch, 0x2 listener, 0x4 placesHandler, 0x8 pickUpName, 0x10 pickUpAddress, 0x20 full rebind
    private long mDirtyFlags = -1L;

    public FragmentPickupPointBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // The 1 reserves a single observable slot, index 0. setDispatch registers the dispatch in
        // that slot, and onFieldChange matches it.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.btnNext = (android.widget.ImageButton) bindings[4];
        // Clears the marker tag that mapBindings used to locate this view.
        this.btnNext.setTag(null);
        this.btnPrev = (android.widget.ImageButton) bindings[5];
        this.btnPrev.setTag(null);
        this.btnSearch = (android.widget.ImageButton) bindings[2];
        this.btnSearch.setTag(null);
        this.etAddress = (android.widget.EditText) bindings[1];
        this.etAddress.setTag(null);
        this.etAddressDetails = (android.widget.EditText) bindings[3];
        this.etAddressDetails.setTag(null);
        this.imageView2 = (android.widget.ImageView) bindings[7];
        this.map = (com.google.android.gms.maps.MapView) bindings[6];
        this.rloContents = (android.widget.RelativeLayout) bindings[0];
        this.rloContents.setTag(null);
        this.textView2 = (android.widget.TextView) bindings[8];
        // Links the root view to this binding so the binding can later be looked up from the view.
        setRootTag(root);
        // Sets the full-rebind bit, so the first executeBindings fills every view and attaches the
        // text watcher.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Locks the same monitor that the setters and executeBindings use for mDirtyFlags.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Returns false for any variable id this layout does not declare, so the caller can tell
        // nothing was set.
        switch (variableId) {
            case BR.listener:
                setListener((OnNewRequestNavigationListener) variable);
                break;
            case BR.placesHandler:
                setPlacesHandler((PickupPointFragment.PlacesHandler) variable);
                break;
            case BR.dispatch:
                setDispatch((Dispatch) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setListener(OnNewRequestNavigationListener listener) {
        this.mListener = listener;
        synchronized (this) {
            // The listener is not observed, so only replacing the reference triggers a rebind of
            // the two navigation buttons.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    public void setPlacesHandler(PickupPointFragment.PlacesHandler placesHandler) {
        this.mPlacesHandler = placesHandler;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.placesHandler);
        super.requestRebind();
    }

    public void setDispatch(Dispatch dispatch) {
        // Moves observation from the previous dispatch to the new one before storing it, so later
        // property changes reach onFieldChange. Passing null just drops the registration.
        updateRegistration(0, dispatch);
        this.mDispatch = dispatch;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.dispatch);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing, because 0x20 appears in every mask that executeBindings
            // tests and so covers every partial bit.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeDispatch((Dispatch) object, fieldId);
        }
        return false;
    }

    private boolean onChangeDispatch(Dispatch dispatch, int fieldId) {
        // A change of all properties marks the dispatch bit 0x1, which refreshes both text fields.
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true tells the base class to schedule a rebind.
            return true;
        }
        else if (fieldId == BR.pickUpName) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.pickUpAddress) {
            synchronized (this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // Other dispatch properties are ignored and cause no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock. Any change that arrives while the views are
        // updating sets fresh bits and schedules another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dispatchPickUpName = null;
        java.lang.String dispatchPickUpAddress = null;
        OnNewRequestNavigationListener listener = mListener;
        PickupPointFragment.PlacesHandler placesHandler = mPlacesHandler;
        Dispatch dispatch = mDispatch;
        android.view.View.OnClickListener listenerGotoNextPage = null;
        android.view.View.OnClickListener listenerGotoPreviousPage = null;
        android.view.View.OnClickListener placesHandlerChoosePickLocation = null;

        // Mask 0x22 is the listener bit 0x2 plus the full-rebind bit 0x20. For example, after
        // setListener only, flags are 0x2, so this block runs while the dispatch text blocks are
        // skipped.
        if ((dirtyFlags & 0x22L) != 0) {
                if (listener != null) {
                    // Reuses the cached holder and points it at the current listener. If the
                    // listener is null, both locals stay null.
                    listenerGotoNextPage = ((mNextClickListener == null) ? (mNextClickListener = new OnClickListenerImpl1()) : mNextClickListener).setValue(listener);
                    listenerGotoPreviousPage = ((mPrevClickListener == null) ? (mPrevClickListener = new OnClickListenerImpl2()) : mPrevClickListener).setValue(listener);
                }
        }

        if ((dirtyFlags & 0x24L) != 0) {
                if (placesHandler != null) {
                    placesHandlerChoosePickLocation = ((mSearchClickListener == null) ? (mSearchClickListener = new OnClickListenerImpl()) : mSearchClickListener).setValue(placesHandler);
                }
        }

        // 0x39 is the union of 0x31 (address) and 0x29 (name); each of those includes the dispatch
        // bit 0x1 and the full-rebind bit 0x20.
        if ((dirtyFlags & 0x39L) != 0) {
            if ((dirtyFlags & 0x31L) != 0) {
                    if (dispatch != null) {
                        dispatchPickUpAddress = dispatch.getPickUpAddress();
                    }
            }
            if ((dirtyFlags & 0x29L) != 0) {
                    if (dispatch != null) {
                        dispatchPickUpName = dispatch.getPickUpName();
                    }
            }
        }
        if ((dirtyFlags & 0x22L) != 0) {
            // With a null listener these calls pass null, which removes any earlier click handling
            // from the buttons.
            this.btnNext.setOnClickListener(listenerGotoNextPage);
            this.btnPrev.setOnClickListener(listenerGotoPreviousPage);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            this.btnSearch.setOnClickListener(placesHandlerChoosePickLocation);
            // Tapping either the search button or the address field starts place selection through
            // the same holder.
            this.etAddress.setOnClickListener(placesHandlerChoosePickLocation);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            // etAddress shows the dispatch's pickUpName, while etAddressDetails below shows
            // pickUpAddress.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.etAddress, dispatchPickUpName);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.etAddressDetails, dispatchPickUpAddress);
        }
        // The watcher is attached only on a full rebind, meaning after construction or
        // invalidateAll, so ordinary updates do not attach it again.
        if ((dirtyFlags & 0x20L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etAddressDetails, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etAddressDetailsAttrChanged);
        }
    }
    public static FragmentPickupPointBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default binding component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentPickupPointBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout under root, honouring attachToRoot, and returns the
        // binding it created.
        return android.databinding.DataBindingUtil.<FragmentPickupPointBinding>inflate(inflater, R.layout.fragment_pickup_point, root, attachToRoot, bindingComponent);
    }
    public static FragmentPickupPointBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentPickupPointBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and binds the resulting view directly.
        return bind(inflater.inflate(R.layout.fragment_pickup_point, null, false), bindingComponent);
    }
    public static FragmentPickupPointBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentPickupPointBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root of this layout carries this tag. Any other view is rejected before construction
        // would cast its children.
        if (!"layout/fragment_pickup_point_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentPickupPointBinding(bindingComponent, view);
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private OnNewRequestNavigationListener value;
        /**
         * Returns null for a null target, so a caller that uses the result as a click listener
         * would clear the click handling.
         */
        public OnClickListenerImpl1 setValue(OnNewRequestNavigationListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null here, because this holder is only attached to a view after
            // setValue received a non-null listener.
            this.value.gotoNextPage(arg0); 
        }
    }
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private OnNewRequestNavigationListener value;
        public OnClickListenerImpl2 setValue(OnNewRequestNavigationListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.gotoPreviousPage(arg0); 
        }
    }
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private PickupPointFragment.PlacesHandler value;
        public OnClickListenerImpl setValue(PickupPointFragment.PlacesHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.choosePickLocation(arg0); 
        }
    }
}
