/*
 * Connects the customer-info form layout to a Customer object and a registration navigation
 * listener. Setting either variable, or a change to an observed customer property, sets a bit in a
 * shared dirty mask and requests a rebind. executeBindings later takes and clears that mask under
 * the instance lock and updates only the views whose bits are set. Text typed into ietContactNo,
 * ietFullName and metPhoneNo flows the other way, through inverse listeners into the customer's
 * setters. Three reusable click stubs forward taps on the back button, submit button and profile
 * image to the current listener.
 */
package com.od.dg.customer.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.od.dg.customer.BR;
import com.od.dg.customer.R;

public class FragmentCustomerInfoBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These views are reached only by id, not by a binding expression; each id maps to its
        // slot in the bindings array, slots 7 to 11, after the bound views in slots 0 to 6.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvError, 7);
        sViewsWithIds.put(R.id.tilUsername, 8);
        sViewsWithIds.put(R.id.metCountryCode, 9);
        sViewsWithIds.put(R.id.tilFullName, 10);
        sViewsWithIds.put(R.id.tilContactNo, 11);
    }
    // views
    public final android.widget.ImageButton btnPrev;
    public final com.dd.CircularProgressButton btnSubmit;
    public final android.support.design.widget.TextInputEditText ietContactNo;
    public final android.support.design.widget.TextInputEditText ietFullName;
    public final android.widget.LinearLayout mainContent;
    public final com.rengwuxian.materialedittext.MaterialEditText metCountryCode;
    public final com.rengwuxian.materialedittext.MaterialEditText metPhoneNo;
    public final com.facebook.drawee.view.SimpleDraweeView profileImage;
    public final android.support.design.widget.TextInputLayout tilContactNo;
    public final android.support.design.widget.TextInputLayout tilFullName;
    public final android.widget.LinearLayout tilUsername;
    public final android.widget.TextView tvError;
    // variables
    @Nullable
    private com.od.dg.customer.registration.OnRegistrationNavigationListener mListener;
    /**
     * Watched through observation slot 0 (see setCustomer). The inverse listeners and
     * executeBindings read it without the lock, each copying it to a local first.
     */
    @Nullable
    private com.od.dg.customer.model.Customer mCustomer;
    // listeners
    private com.od.dg.customer.databinding.FragmentCustomerInfoBinding.OnClickListenerImpl1 mGotoPreviousPageListener;
    private com.od.dg.customer.databinding.FragmentCustomerInfoBinding.OnClickListenerImpl mGotoNextPageListener;
    private com.od.dg.customer.databinding.FragmentCustomerInfoBinding.OnClickListenerImpl2 mLoadImageListener;
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener contactNoListener = new android.databinding.InverseBindingListener() {
        // Runs when ietContactNo's text changes and copies the new text into
        // customer.setPhoneNumber; with no customer set, the edit stays only in the view.
        @Override
        public void onChange() {
            // Inverse of customer.phoneNumber
            //         is customer.setPhoneNumber((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(ietContactNo);
            // localize variables for thread safety
            // customer != null
            boolean customerJavaLangObjectNull = false;
            // customer
            com.od.dg.customer.model.Customer customer = mCustomer;

            // Reading mCustomer once into a local keeps the null check and the setter call on the
            // same object, even if setCustomer runs in between.
            customerJavaLangObjectNull = (customer) != (null);
            if (customerJavaLangObjectNull) {
                customer.setPhoneNumber(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Same pattern as the contact-number listener, but for ietFullName and setName.
     */
    private android.databinding.InverseBindingListener fullNameListener = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of customer.name
            //         is customer.setName((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(ietFullName);
            // localize variables for thread safety
            // customer != null
            boolean customerJavaLangObjectNull = false;
            // customer
            com.od.dg.customer.model.Customer customer = mCustomer;

            customerJavaLangObjectNull = (customer) != (null);
            if (customerJavaLangObjectNull) {
                customer.setName(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * The text comes from metPhoneNo and is stored through setEmailID; executeBindings writes
     * customer.emailID back into that same view, so the two directions stay paired on one field.
     */
    private android.databinding.InverseBindingListener emailListener = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of customer.emailID
            //         is customer.setEmailID((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(metPhoneNo);
            // localize variables for thread safety
            // customer != null
            boolean customerJavaLangObjectNull = false;
            // customer
            com.od.dg.customer.model.Customer customer = mCustomer;

            customerJavaLangObjectNull = (customer) != (null);
            if (customerJavaLangObjectNull) {
                customer.setEmailID(((java.lang.String) (callbackArg_0)));
            }
        }
    };

    /**
     * The 1 passed to the base is the number of observable-object slots, and only slot 0, the
     * customer, is used. mapBindings fills a 12-entry array from the layout's bound views and
     * sViewsWithIds.
     */
    public FragmentCustomerInfoBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.btnPrev = ((android.widget.ImageButton) bindings[5]);
        // Only the views in slots 0 to 6, which carry bindings, have their tags cleared; the
        // id-only views in slots 7 to 11 are left as they are.
        this.btnPrev.setTag(null);
        this.btnSubmit = ((com.dd.CircularProgressButton) bindings[6]);
        this.btnSubmit.setTag(null);
        this.ietContactNo = ((android.support.design.widget.TextInputEditText) bindings[4]);
        this.ietContactNo.setTag(null);
        this.ietFullName = ((android.support.design.widget.TextInputEditText) bindings[3]);
        this.ietFullName.setTag(null);
        this.mainContent = ((android.widget.LinearLayout) bindings[0]);
        this.mainContent.setTag(null);
        this.metCountryCode = ((com.rengwuxian.materialedittext.MaterialEditText) bindings[9]);
        this.metPhoneNo = ((com.rengwuxian.materialedittext.MaterialEditText) bindings[2]);
        this.metPhoneNo.setTag(null);
        this.profileImage = ((com.facebook.drawee.view.SimpleDraweeView) bindings[1]);
        this.profileImage.setTag(null);
        this.tilContactNo = ((android.support.design.widget.TextInputLayout) bindings[11]);
        this.tilFullName = ((android.support.design.widget.TextInputLayout) bindings[10]);
        this.tilUsername = ((android.widget.LinearLayout) bindings[8]);
        this.tvError = ((android.widget.TextView) bindings[7]);
        setRootTag(root);
        // Ends by marking everything dirty, so the first executeBindings fills every view and
        // installs the text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Bit 0x40 alone is in every mask that executeBindings
                // tests, so every view is refreshed; for example 0x40 & 0x61 and 0x40 & 0x42 are
                // both non-zero.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including one left by a pending invalidateAll, means executeBindings
            // has not yet consumed the changes.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Routes a variable id to its typed setter. An unknown id returns false and leaves all
        // state untouched, while a value of the wrong type fails with ClassCastException at the
        // cast.
        boolean variableSet = true;
        // 44: listener
        if (BR.listener == variableId) {
            setListener((com.od.dg.customer.registration.OnRegistrationNavigationListener) variable);
        }
        // 12: customer
        else if (BR.customer == variableId) {
            setCustomer((com.od.dg.customer.model.Customer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setListener(@Nullable com.od.dg.customer.registration.OnRegistrationNavigationListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // Bit 0x2 marks only the click listeners for rebinding; the customer's text and image
            // views are not refreshed by this change.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }
    @Nullable
    public com.od.dg.customer.registration.OnRegistrationNavigationListener getListener() {
        return mListener;
    }
    public void setCustomer(@Nullable com.od.dg.customer.model.Customer Customer) {
        // Points observation slot 0 at the new customer, so its property-change notifications
        // reach onFieldChange with localFieldId 0.
        updateRegistration(0, Customer);
        this.mCustomer = Customer;
        synchronized(this) {
            // Bit 0x1 is part of all four field masks, so a new customer refreshes the name,
            // email, phone and photo views together.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.customer);
        super.requestRebind();
    }
    @Nullable
    public com.od.dg.customer.model.Customer getCustomer() {
        return mCustomer;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is registered, so any other id falls through and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeCustomer((com.od.dg.customer.model.Customer) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCustomer(com.od.dg.customer.model.Customer Customer, int fieldId) {
        // 0: whole customer
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // 49: customer.name
        else if (fieldId == BR.name) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // 33: customer.emailID
        else if (fieldId == BR.emailID) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // 58: customer.phoneNumber
        else if (fieldId == BR.phoneNumber) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // 59: customer.photo
        else if (fieldId == BR.photo) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // A false result for any other property reports that the change does not affect this
        // layout.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the mask under the lock means bits set by changes that arrive
            // during this pass are kept for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String customerPhoneNumber = null;
        java.lang.String customerPhoto = null;
        java.lang.String customerEmailID = null;
        com.od.dg.customer.databinding.FragmentCustomerInfoBinding.OnClickListenerImpl listenerGotoNextPageAndroidViewViewOnClickListener = null;
        java.lang.String customerName = null;
        com.od.dg.customer.databinding.FragmentCustomerInfoBinding.OnClickListenerImpl1 listenerGotoPreviousPageAndroidViewViewOnClickListener = null;
        com.od.dg.customer.registration.OnRegistrationNavigationListener listener = mListener;
        com.od.dg.customer.model.Customer customer = mCustomer;
        com.od.dg.customer.databinding.FragmentCustomerInfoBinding.OnClickListenerImpl2 listenerLoadImageAndroidViewViewOnClickListener = null;

        // 0x42 is the listener bit (0x2) or full invalidation (0x40). With a null listener the
        // three locals stay null, and the views' click listeners are cleared below.
        if ((dirtyFlags & 0x42L) != 0) {
                if (listener != null) {
                    // read listener::gotoNextPage
                    listenerGotoNextPageAndroidViewViewOnClickListener = (((mGotoNextPageListener == null) ? (mGotoNextPageListener = new com.od.dg.customer.databinding.FragmentCustomerInfoBinding.OnClickListenerImpl()) : mGotoNextPageListener).setValue(listener));
                    // read listener::gotoPreviousPage
                    listenerGotoPreviousPageAndroidViewViewOnClickListener = (((mGotoPreviousPageListener == null) ? (mGotoPreviousPageListener = new com.od.dg.customer.databinding.FragmentCustomerInfoBinding.OnClickListenerImpl1()) : mGotoPreviousPageListener).setValue(listener));
                    // read listener::loadImage
                    listenerLoadImageAndroidViewViewOnClickListener = (((mLoadImageListener == null) ? (mLoadImageListener = new com.od.dg.customer.databinding.FragmentCustomerInfoBinding.OnClickListenerImpl2()) : mLoadImageListener).setValue(listener));
                }
        }
        // 0x7d is the union of the four customer-field masks, so this whole block is skipped when
        // only the listener changed.
        if ((dirtyFlags & 0x7dL) != 0) {
                // Each mask is the field's own bit plus 0x1 (new customer) and 0x40 (invalidate
                // all); for example, 0x61 = 0x40 | 0x20 | 0x1 for phoneNumber. A null customer
                // yields null for every field.
                if ((dirtyFlags & 0x61L) != 0) {

                        // read customer.phoneNumber
                        customerPhoneNumber = ((customer != null) ? customer.getPhoneNumber() : null);
                }
                if ((dirtyFlags & 0x45L) != 0) {

                        // read customer.photo
                        customerPhoto = ((customer != null) ? customer.getPhoto() : null);
                }
                if ((dirtyFlags & 0x49L) != 0) {

                        // read customer.emailID
                        customerEmailID = ((customer != null) ? customer.getEmailID() : null);
                }
                if ((dirtyFlags & 0x51L) != 0) {

                        // read customer.name
                        customerName = ((customer != null) ? customer.getName() : null);
                }
        }
        // batch finished
        if ((dirtyFlags & 0x42L) != 0) {
            // Uses the same mask as the listener block above, so these views always receive the
            // stubs just computed, or null.
            this.btnPrev.setOnClickListener(listenerGotoPreviousPageAndroidViewViewOnClickListener);
            this.btnSubmit.setOnClickListener(listenerGotoNextPageAndroidViewViewOnClickListener);
            this.profileImage.setOnClickListener(listenerLoadImageAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.ietContactNo, customerPhoneNumber);
        }
        // Watchers are attached only on full invalidation (0x40), which the constructor triggers,
        // not on ordinary field or variable changes.
        if ((dirtyFlags & 0x40L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.ietContactNo
            , (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null
            , (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null
            , (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null
            , contactNoListener);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.ietFullName
            , (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null
            , (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null
            , (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null
            , fullNameListener);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.metPhoneNo
            , (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null
            , (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null
            , (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null
            , emailListener);
        }
        if ((dirtyFlags & 0x51L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.ietFullName, customerName);
        }
        if ((dirtyFlags & 0x49L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.metPhoneNo, customerEmailID);
        }
        if ((dirtyFlags & 0x45L) != 0) {
            // Loading the image is handed to Customer's static setImageUrl with the current photo
            // string, which may be null.
            com.od.dg.customer.model.Customer.setImageUrl(this.profileImage, customerPhoto);
        }
    }

    public static FragmentCustomerInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Overloads that take no component use DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentCustomerInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentCustomerInfoBinding>inflate(inflater, R.layout.fragment_customer_info, root, attachToRoot, bindingComponent);
    }
    public static FragmentCustomerInfoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentCustomerInfoBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then checks and wraps the result through
        // bind.
        return bind(inflater.inflate(R.layout.fragment_customer_info, null, false), bindingComponent);
    }
    public static FragmentCustomerInfoBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentCustomerInfoBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects a view whose tag does not name this layout by throwing RuntimeException before
        // any binding is built; a view with a null tag also fails here.
        if (!"layout/fragment_customer_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentCustomerInfoBinding(bindingComponent, view);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.od.dg.customer.registration.OnRegistrationNavigationListener value;
        /**
         * Returns null for a null target, so the caller can pass the result straight to
         * setOnClickListener and clear the click; otherwise the same instance is returned with its
         * new target.
         */
        public OnClickListenerImpl1 setValue(com.od.dg.customer.registration.OnRegistrationNavigationListener value) {
            this.value = value;
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the tap, with the clicked view, to gotoPreviousPage on the current target.
            this.value.gotoPreviousPage(arg0); 
        }
    }
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.od.dg.customer.registration.OnRegistrationNavigationListener value;
        public OnClickListenerImpl setValue(com.od.dg.customer.registration.OnRegistrationNavigationListener value) {
            this.value = value;
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the tap, with the clicked view, to gotoNextPage on the current target.
            this.value.gotoNextPage(arg0); 
        }
    }
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.od.dg.customer.registration.OnRegistrationNavigationListener value;
        public OnClickListenerImpl2 setValue(com.od.dg.customer.registration.OnRegistrationNavigationListener value) {
            this.value = value;
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the tap, with the clicked view, to loadImage on the current target.
            this.value.loadImage(arg0); 
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): customer
        flag 1 (0x2L): listener
        flag 2 (0x4L): customer.photo
        flag 3 (0x8L): customer.emailID
        flag 4 (0x10L): customer.name
        flag 5 (0x20L): customer.phoneNumber
        flag 6 (0x40L): null
    flag mapping end*/
}
