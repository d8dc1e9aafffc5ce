/*
 * Binds the new-request package list screen to three inputs. A Dispatch supplies the pick-up time,
 * which flows both ways through the time field. A PackagesHandler supplies the date text, the list
 * background, whether submit is enabled, and the date and time click actions. A navigation
 * listener sits behind the add, next and previous buttons. Each setter sets a bit in mDirtyFlags
 * and requests a rebind; executeBindings reads and clears those bits and updates only the views
 * tied to set bits. Text typed into the time field goes back into the Dispatch through
 * ietPickupTimeInverse.
 */
package com.od.dg.customer.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatSpinner;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import co.moonmonkeylabs.realmrecyclerview.RealmRecyclerView;

import com.dd.CircularProgressButton;
import com.od.dg.customer.BR;
import com.od.dg.customer.model.Dispatch;
import com.od.dg.customer.newRequest.OnNewRequestNavigationListener;
import com.od.dg.customer.newRequest.PackageListFragment;

public class FragmentPackageListBinding extends ViewDataBinding {
    /**
     * There are no included layouts, so mapBindings only needs the id table below.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Views with ids but no binding expressions, at indices 7 to 12 of the bindings array.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.od.dg.customer.R.id.tvError, 7);
        sViewsWithIds.put(com.od.dg.customer.R.id.tilPickupDate, 8);
        sViewsWithIds.put(com.od.dg.customer.R.id.tilPickupTime, 9);
        sViewsWithIds.put(com.od.dg.customer.R.id.spinnerVehicleType, 10);
        sViewsWithIds.put(com.od.dg.customer.R.id.spinnerBodyType, 11);
        sViewsWithIds.put(com.od.dg.customer.R.id.titlePackages, 12);
    }

    public final FloatingActionButton baseFloatingActionButton;
    public final ImageButton btnPrev;
    public final CircularProgressButton btnSubmit;
    public final TextInputEditText ietPickupDate;
    public final TextInputEditText ietPickupTime;
    public final RealmRecyclerView rrvNewPackages;
    public final AppCompatSpinner spinnerBodyType;
    public final AppCompatSpinner spinnerVehicleType;
    public final TextInputLayout tilPickupDate;
    public final TextInputLayout tilPickupTime;
    public final TextView titlePackages;
    public final TextView tvError;
    private Dispatch mDispatch;
    private PackageListFragment.PackagesHandler mHandler;
    private OnNewRequestNavigationListener mListener;
    /**
     * Cached click adapters: each is created on first use and then reused, with setValue swapping
     * in the current listener or handler instead of allocating a new object for each bind.
     */
    private OnClickListenerImpl2 mAddPackageClick;
    /**
     * Runs when the pick-up time text changes after executeBindings has attached the watcher, and
     * pushes that text into whichever Dispatch is bound at that moment.
     */
    private android.databinding.InverseBindingListener ietPickupTimeInverse = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the edited pickup time back into the dispatch
            com.od.dg.customer.model.Dispatch dispatch = null;
            String callbackArg_0 = null;
            callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(ietPickupTime);
            dispatch = mDispatch;

            boolean dispatchJavaLangObjectNull = false;

            dispatchJavaLangObjectNull = (dispatch) != (null);
            // With no Dispatch bound, the typed text is not stored anywhere.
            if (dispatchJavaLangObjectNull) {

                dispatch.setPickUpTime(((String) (callbackArg_0)));
            }
        }
    };
    private OnClickListenerImpl mNextPageClick;
    private OnClickListenerImpl1 mDateClick;
    private OnClickListenerImpl3 mPreviousPageClick;
    private OnClickListenerImpl4 mTimeClick;
    /**
     * Bits: 0x1 dispatch replaced or whole object changed, 0x2 listener, 0x4 handler, 0x8 dispatch
     * pickUpTime, 0x10 full refresh. -1 marks everything dirty until invalidateAll sets it to
     * 0x10.
     */
    private long mDirtyFlags = -1L;
    private final ConstraintLayout mboundView0;

    public FragmentPackageListBinding(DataBindingComponent bindingComponent, View root) {
        // One observable local field (id 0, the Dispatch). The 13 bindings cover indices 0 to 12:
        // 0 to 6 are bound views whose tags get cleared, and 7 to 12 are found by id.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.baseFloatingActionButton = (FloatingActionButton) bindings[4];
        this.baseFloatingActionButton.setTag(null);
        this.btnPrev = (ImageButton) bindings[6];
        this.btnPrev.setTag(null);
        this.btnSubmit = (CircularProgressButton) bindings[5];
        this.btnSubmit.setTag(null);
        this.ietPickupDate = (TextInputEditText) bindings[1];
        this.ietPickupDate.setTag(null);
        this.ietPickupTime = (TextInputEditText) bindings[2];
        this.ietPickupTime.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rrvNewPackages = (RealmRecyclerView) bindings[3];
        this.rrvNewPackages.setTag(null);
        this.spinnerBodyType = (AppCompatSpinner) bindings[11];
        this.spinnerVehicleType = (AppCompatSpinner) bindings[10];
        this.tilPickupDate = (TextInputLayout) bindings[8];
        this.tilPickupTime = (TextInputLayout) bindings[9];
        this.titlePackages = (TextView) bindings[12];
        this.tvError = (TextView) bindings[7];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A full refresh replaces any partial bits. 0x10 alone satisfies every mask in
            // executeBindings and is the only bit that attaches the text watcher.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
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
        switch (variableId) {
            case BR.dispatch:
                setDispatch((Dispatch) variable);
                break;
            case BR.handler:
                setHandler((PackageListFragment.PackagesHandler) variable);
                break;
            case BR.listener:
                setListener((OnNewRequestNavigationListener) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setListener(OnNewRequestNavigationListener Listener) {
        this.mListener = Listener;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    public OnNewRequestNavigationListener getListener() {
        return mListener;
    }

    public void setDispatch(Dispatch Dispatch) {
        // Registers the Dispatch as local field 0, so its property notifications reach
        // onChangeDispatch.
        updateRegistration(0, Dispatch);
        this.mDispatch = Dispatch;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.dispatch);
        super.requestRebind();
    }

    public Dispatch getDispatch() {
        return mDispatch;
    }

    public void setHandler(PackageListFragment.PackagesHandler Handler) {
        this.mHandler = Handler;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }

    public PackageListFragment.PackagesHandler getHandler() {
        return mHandler;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeDispatch((com.od.dg.customer.model.Dispatch) object, fieldId);
        }
        return false;
    }

    /**
     * A whole-object notification sets 0x1 and a pickUpTime notification sets 0x8; the 0x19 mask
     * in executeBindings covers both and re-reads the pick-up time. Other property ids are ignored
     * and return false.
     */
    private boolean onChangeDispatch(Dispatch Dispatch, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case BR.pickUpTime: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copies and clears the flags under the lock, so a setter called during binding leaves
            // its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String dispatchPickUpTime = null;
        OnNewRequestNavigationListener listener = mListener;
        android.view.View.OnClickListener listenerGotoNextPageAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener listenerAddNewPackageAndroidViewViewOnClickListener = null;
        com.od.dg.customer.model.Dispatch dispatch = mDispatch;
        android.view.View.OnClickListener listenerGotoPreviousPageAndroidViewViewOnClickListener = null;
        PackageListFragment.PackagesHandler handler = mHandler;
        android.graphics.drawable.GradientDrawable handlerBackground = null;
        android.view.View.OnClickListener handlerGetTimeAndroidViewViewOnClickListener = null;
        String handlerPickupDate = null;
        android.view.View.OnClickListener handlerGetDateAndroidViewViewOnClickListener = null;
        boolean handlerIsValidRequest = false;
        // 0x12 means the listener changed or a full refresh is due. If the listener is null, the
        // three locals stay null and the buttons below get null click listeners, which clears
        // their clicks.
        if ((dirtyFlags & 0x12L) != 0) {


            if (listener != null) {
                // setValue is only reached with a non-null listener here, so each adapter handed
                // to a button has a target to call.
                listenerGotoNextPageAndroidViewViewOnClickListener = (((mNextPageClick == null) ? (mNextPageClick = new OnClickListenerImpl()) : mNextPageClick).setValue(listener));
                listenerAddNewPackageAndroidViewViewOnClickListener = (((mAddPackageClick == null) ? (mAddPackageClick = new OnClickListenerImpl2()) : mAddPackageClick).setValue(listener));
                listenerGotoPreviousPageAndroidViewViewOnClickListener = (((mPreviousPageClick == null) ? (mPreviousPageClick = new OnClickListenerImpl3()) : mPreviousPageClick).setValue(listener));
            }
        }
        // 0x19 means the Dispatch was replaced (0x1), its pickUpTime changed (0x8), or a full
        // refresh is due (0x10). Example: a pickUpTime-only notification leaves 0x8, and 0x8 &
        // 0x19 is 0x8, so only the time text is rewritten.
        if ((dirtyFlags & 0x19L) != 0) {


            if (dispatch != null) {
                // read dispatch.pickUpTime
                dispatchPickUpTime = dispatch.getPickUpTime();
            }
        }
        // 0x14 means the handler changed or a full refresh is due. With a null handler the
        // defaults stay: date text and background are null, the date and time fields get no click
        // listeners, and isValidRequest stays false, which disables submit.
        if ((dirtyFlags & 0x14L) != 0) {


            if (handler != null) {
                handlerPickupDate = handler.pickupDate();
                handlerBackground = handler.getBackground();
                handlerIsValidRequest = handler.isValidRequest();

                handlerGetDateAndroidViewViewOnClickListener = (((mDateClick == null) ? (mDateClick = new OnClickListenerImpl1()) : mDateClick).setValue(handler));
                handlerGetTimeAndroidViewViewOnClickListener = (((mTimeClick == null) ? (mTimeClick = new OnClickListenerImpl4()) : mTimeClick).setValue(handler));
            }
        }
        // Views are written only after all values have been read, and only for the groups whose
        // bits are set.
        if ((dirtyFlags & 0x12L) != 0) {

            this.baseFloatingActionButton.setOnClickListener(listenerAddNewPackageAndroidViewViewOnClickListener);
            this.btnPrev.setOnClickListener(listenerGotoPreviousPageAndroidViewViewOnClickListener);
            this.btnSubmit.setOnClickListener(listenerGotoNextPageAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x14L) != 0) {


            // read handler.isValidRequest()
            this.btnSubmit.setEnabled(handlerIsValidRequest);
            this.ietPickupDate.setOnClickListener(handlerGetDateAndroidViewViewOnClickListener);
            // read handler.pickupDate()
            android.databinding.adapters.TextViewBindingAdapter.setText(this.ietPickupDate, handlerPickupDate);
            this.ietPickupTime.setOnClickListener(handlerGetTimeAndroidViewViewOnClickListener);
            // read handler.background
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.rrvNewPackages, handlerBackground);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // read dispatch.pickUpTime
            android.databinding.adapters.TextViewBindingAdapter.setText(this.ietPickupTime, dispatchPickUpTime);
        }
        // Only a full refresh (0x10) attaches the watcher. Because this comes after the time text
        // is set above, the first setText in that pass does not feed back into the Dispatch.
        if ((dirtyFlags & 0x10L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.ietPickupTime, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, ietPickupTimeInverse);
        }
    }

    public static FragmentPackageListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentPackageListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
                                                     DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentPackageListBinding>inflate(inflater, com.od.dg.customer.R.layout.fragment_package_list, root, attachToRoot, bindingComponent);
    }

    public static FragmentPackageListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentPackageListBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.od.dg.customer.R.layout.fragment_package_list, null, false), bindingComponent);
    }

    public static FragmentPackageListBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentPackageListBinding bind(View view, DataBindingComponent bindingComponent) {
        // Checks that the view came from fragment_package_list, because the bindings array indices
        // depend on that layout.
        if (!"layout/fragment_package_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentPackageListBinding(bindingComponent, view);
    }
    // callback impls
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        /**
         * Navigation listener for the next-page button, cached in mNextPageClick.
         */
        private OnNewRequestNavigationListener value;

        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view to the bound listener's gotoNextPage.
            this.value.gotoNextPage(arg0);
        }

        public OnClickListenerImpl setValue(OnNewRequestNavigationListener value) {
            this.value = value;
            // Returning null for a null value lets the result go straight to setOnClickListener,
            // where null clears the click.
            return value == null ? null : this;
        }
    }
    /**
     * Adapter for the floating add button, cached in mAddPackageClick; it forwards clicks to
     * addNewPackage.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener {
        private OnNewRequestNavigationListener value;

        @Override
        public void onClick(android.view.View arg0) {
            this.value.addNewPackage(arg0);
        }

        public OnClickListenerImpl2 setValue(OnNewRequestNavigationListener value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    /**
     * Adapter for btnPrev, cached in mPreviousPageClick; it forwards clicks to gotoPreviousPage.
     */
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener {
        private OnNewRequestNavigationListener value;

        @Override
        public void onClick(android.view.View arg0) {
            this.value.gotoPreviousPage(arg0);
        }

        public OnClickListenerImpl3 setValue(OnNewRequestNavigationListener value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    /**
     * Adapter for the pickup date field, cached in mDateClick; it forwards clicks to the handler's
     * getDate.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener {
        private PackageListFragment.PackagesHandler value;

        @Override
        public void onClick(android.view.View arg0) {
            this.value.getDate(arg0);
        }

        public OnClickListenerImpl1 setValue(PackageListFragment.PackagesHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    /**
     * Adapter for the pickup time field, cached in mTimeClick; it forwards clicks to the handler's
     * getTime.
     */
    public static class OnClickListenerImpl4 implements android.view.View.OnClickListener {
        private PackageListFragment.PackagesHandler value;

        @Override
        public void onClick(android.view.View arg0) {
            this.value.getTime(arg0);
        }

        public OnClickListenerImpl4 setValue(PackageListFragment.PackagesHandler value) {
            this.value = value;
            // Same null rule as the other adapters: no handler gives a null listener, so the field
            // stops responding to clicks.
            return value == null ? null : this;
        }
    }
}
