/*
 * Binds the landing screen: it shows the Customer's photo in sdvProfile and routes clicks on
 * cpbSignIn and btnJoin to a LoginHandler's performSignIn and gotoRegistration. Both objects are
 * set as variables. The Customer is also observed, so its own whole-object or photo notifications
 * mark the image for rebinding. Setters and notifications only record bits in mDirtyFlags and
 * request a pass; executeBindings later reads those bits and updates just the affected views. The
 * container and the country-code and phone fields are only located by id and carry no bound
 * values.
 */
package com.od.dg.customer.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.CoordinatorLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.dd.CircularProgressButton;
import com.facebook.drawee.view.SimpleDraweeView;
import com.od.dg.customer.LandingActivity;
import com.od.dg.customer.BR;
import com.od.dg.customer.R;
import com.od.dg.customer.model.Customer;
import com.rengwuxian.materialedittext.MaterialEditText;

public class ActivityLandingBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 4 to 6 are views with ids but no expressions. Slots 1 to 3 hold the bound views, whose
     * layout tags the constructor clears.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.container, 4);
        sViewsWithIds.put(R.id.metCountryCode, 5);
        sViewsWithIds.put(R.id.metPhoneNo, 6);
    }
    // views
    public final Button btnJoin;
    public final ConstraintLayout container;
    public final CircularProgressButton cpbSignIn;
    private final CoordinatorLayout mboundView0;
    public final MaterialEditText metCountryCode;
    public final MaterialEditText metPhoneNo;
    public final SimpleDraweeView sdvProfile;
    // variables
    private LandingActivity.LoginHandler mLoginhandler;
    private Customer mCustomer;
    /**
     * Bits are 0x1 customer, 0x2 loginhandler, 0x4 customer photo and 0x8 everything; the value
     * stays -1 until the constructor's invalidateAll sets 0x8.
     */
    private long mDirtyFlags = -1L;
    // listeners
    private OnClickListenerImpl mAndroidViewViewOnCl;
    private OnClickListenerImpl1 mAndroidViewViewOnCl1;

    public ActivityLandingBinding(DataBindingComponent bindingComponent, View root) {
        // There is one observable slot, slot 0, for the Customer. The LoginHandler is never
        // registered, so apart from invalidateAll only setLoginhandler marks it dirty.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.btnJoin = (Button) bindings[3];
        this.btnJoin.setTag(null);
        this.container = (ConstraintLayout) bindings[4];
        this.cpbSignIn = (CircularProgressButton) bindings[2];
        this.cpbSignIn.setTag(null);
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.metCountryCode = (MaterialEditText) bindings[5];
        this.metPhoneNo = (MaterialEditText) bindings[6];
        this.sdvProfile = (SimpleDraweeView) bindings[1];
        this.sdvProfile.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            case BR.loginhandler :
                setLoginhandler((LandingActivity.LoginHandler) variable);
                return true;
            case BR.customer :
                setCustomer((Customer) variable);
                return true;
        }
        return false;
    }

    public void setLoginhandler(LandingActivity.LoginHandler Loginhandler) {
        this.mLoginhandler = Loginhandler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.loginhandler);
        super.requestRebind();
    }
    public LandingActivity.LoginHandler getLoginhandler() {
        return mLoginhandler;
    }
    public void setCustomer(Customer Customer) {
        // The slot 0 registration routes the Customer's change notifications into
        // onChangeCustomer.
        updateRegistration(0, Customer);
        this.mCustomer = Customer;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.customer);
        super.requestRebind();
    }
    public Customer getCustomer() {
        return mCustomer;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCustomer((Customer) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCustomer(Customer Customer, int fieldId) {
        // A whole-object change sets the customer bit, and BR.photo sets 0x4. Any other property
        // id returns false and schedules no pass.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.photo) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String customerPhoto = null;
        LandingActivity.LoginHandler loginhandler = mLoginhandler;
        OnClickListenerImpl loginhandlerPerformSi = null;
        com.od.dg.customer.model.Customer customer = mCustomer;
        OnClickListenerImpl1 loginhandlerGotoReg = null;

        // 0xa is loginhandler 0x2 plus all 0x8. When the handler is null, both listener locals
        // stay null, so the buttons get null listeners rather than ones bound to an earlier
        // handler.
        if ((dirtyFlags & 0xaL) != 0) {



                if (loginhandler != null) {
                    // read loginhandler::performSignIn(arg0)
                    if (mAndroidViewViewOnCl == null) {
                        mAndroidViewViewOnCl = new OnClickListenerImpl();
                    }
                    // setValue returns the listener itself only because loginhandler is non-null
                    // at this point.
                    loginhandlerPerformSi = mAndroidViewViewOnCl.setValue(loginhandler);
                    // read loginhandler::gotoRegistration(arg0)
                    if (mAndroidViewViewOnCl1 == null) {
                        mAndroidViewViewOnCl1 = new OnClickListenerImpl1();
                    }
                    loginhandlerGotoReg = mAndroidViewViewOnCl1.setValue(loginhandler);
                }
        }
        // 0xd is customer 0x1 plus photo 0x4 plus all 0x8. For example, a photo change gives a
        // mask of 0x4: 0x4 & 0xd = 0x4, so the image is rebound, while 0x4 & 0xa = 0 leaves the
        // click listeners untouched.
        if ((dirtyFlags & 0xdL) != 0) {


                if (customer != null) {
                    // read customer.photo
                    customerPhoto = customer.getPhoto();
                }
        }
        // View updates come after all values are read, and each is guarded by the same mask as its
        // read.
        if ((dirtyFlags & 0xaL) != 0) {

            this.btnJoin.setOnClickListener(loginhandlerGotoReg);
            this.cpbSignIn.setOnClickListener(loginhandlerPerformSi);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // customerPhoto is still null here when no Customer is set, and that null is what
            // Customer.setImageUrl receives.
            Customer.setImageUrl(this.sdvProfile, customerPhoto);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private LandingActivity.LoginHandler value;
        public OnClickListenerImpl setValue(LandingActivity.LoginHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.performSignIn(arg0); 
        }
    }
    /**
     * Follows the same pattern as OnClickListenerImpl but forwards the click to gotoRegistration.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private LandingActivity.LoginHandler value;
        public OnClickListenerImpl1 setValue(LandingActivity.LoginHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.gotoRegistration(arg0); 
        }
    }
    public static ActivityLandingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityLandingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityLandingBinding>inflate(inflater, R.layout.activity_landing, root, attachToRoot, bindingComponent);
    }
    public static ActivityLandingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityLandingBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, then checks the marker tag and binds through bind.
        return bind(inflater.inflate(R.layout.activity_landing, null, false), bindingComponent);
    }
    public static ActivityLandingBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityLandingBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged with this layout's marker is accepted; any other view, including an
        // untagged one, throws RuntimeException.
        if (!"layout/activity_landing_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityLandingBinding(bindingComponent, view);
    }
}
