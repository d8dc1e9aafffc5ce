/*
 * Binds an address form to a Customer object and a navigation listener in both directions. Setting
 * either variable, or a property notification from the customer, sets bits in the shared
 * mDirtyFlags mask and requests a rebind. executeBindings later snapshots and clears that mask and
 * pushes only the affected values into the three text fields and the two buttons' click handlers.
 * Typing in a field runs an inverse listener that writes the text back into whichever customer is
 * current. The static inflate and bind methods build instances, and bind requires the root view to
 * carry the layout tag it checks.
 */
package com.od.dg.customer.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dd.CircularProgressButton;
import com.od.dg.customer.BR;
import com.od.dg.customer.R;
import com.od.dg.customer.model.Customer;
import com.od.dg.customer.registration.OnRegistrationNavigationListener;

public class FragmentCustomerAddressBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps ids of views that have no binding expressions to their slots in the array filled by
     * mapBindings; sIncludes is null because the layout has no included layouts.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // These three views come after the bound views in slots 0 to 5, so the constructor reads
        // them from slots 6, 7 and 8.
        sViewsWithIds.put(R.id.tvError, 6);
        sViewsWithIds.put(R.id.tilCity, 7);
        sViewsWithIds.put(R.id.tilPostcode, 8);
    }
    // views
    @NonNull
    public final ImageButton btnPrev;
    @NonNull
    public final CircularProgressButton btnSubmit;
    @NonNull
    public final EditText etAddressDetails;
    @NonNull
    public final TextInputEditText ietCity;
    @NonNull
    public final TextInputEditText ietPostcode;
    /**
     * Root LinearLayout of the layout, taken from slot 0; it stays private because it is only
     * needed to clear its mapping tag.
     */
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * tilCity and tilPostcode are only looked up by id, so unlike the bound views their tags are
     * not cleared.
     */
    @Nullable
    public final TextInputLayout tilCity;
    @Nullable
    public final TextInputLayout tilPostcode;
    @NonNull
    public final TextView tvError;
    // variables
    private OnRegistrationNavigationListener mListener;
    /**
     * Current customer, read by executeBindings and by the three inverse listeners; it may be
     * null, in which case no values are read or written back.
     */
    private Customer mCustomer;
    // listeners
    private OnClickListenerImpl submitClickListener;
    private OnClickListenerImpl1 prevClickListener;
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener etAddressDetailsWatcher = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of mCustomer.getMailingAddress()
            //         is mCustomer.setMailingAddress((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(etAddressDetails);
            // localize variables for thread safety
            // mCustomer != null
            boolean mCustomerJavaLangObjectNull = false;
            // mCustomer
            com.od.dg.customer.model.Customer mCustomer = FragmentCustomerAddressBinding.this.mCustomer;

            mCustomerJavaLangObjectNull = (mCustomer) != (null);
            if (mCustomerJavaLangObjectNull) {
                mCustomer.setMailingAddress(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Same write-back as the address watcher, but for the city field into setCity.
     */
    private android.databinding.InverseBindingListener ietCityWatcher = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of mCustomer.getCity()
            //         is mCustomer.setCity((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(ietCity);
            // localize variables for thread safety
            // mCustomer != null
            boolean mCustomerJavaLangObjectNull = false;
            // mCustomer
            com.od.dg.customer.model.Customer mCustomer = FragmentCustomerAddressBinding.this.mCustomer;

            mCustomerJavaLangObjectNull = (mCustomer) != (null);
            if (mCustomerJavaLangObjectNull) {
                mCustomer.setCity(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Same write-back as the address watcher, but for the postcode field into setPostalCode.
     */
    private android.databinding.InverseBindingListener ietPostcodeWatcher = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of mCustomer.getPostalCode()
            //         is mCustomer.setPostalCode((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(ietPostcode);
            // localize variables for thread safety
            // mCustomer != null
            boolean mCustomerJavaLangObjectNull = false;
            // mCustomer
            com.od.dg.customer.model.Customer mCustomer = FragmentCustomerAddressBinding.this.mCustomer;

            mCustomerJavaLangObjectNull = (mCustomer) != (null);
            if (mCustomerJavaLangObjectNull) {
                mCustomer.setPostalCode(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /* dirty flags
        0x1L:  customer
        0x2L:  listener
        0x4L:  customer.mailingAddress
        0x8L:  customer.city
        0x10L: customer.postalCode
        0x20L: initial binding (text watchers)
    */
    private long mDirtyFlags = -1;

    /**
     * The count of 1 passed to super reserves a single observed-object slot, which the customer
     * uses as slot 0. mapBindings walks the view tree into a 9-entry array, and each bound view
     * then has its mapping tag cleared. The closing invalidateAll replaces the initial -1 mask
     * with 0x20, so the first pass reads every value and attaches the watchers.
     */
    public FragmentCustomerAddressBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.btnPrev = (ImageButton) bindings[4];
        this.btnPrev.setTag(null);
        this.btnSubmit = (CircularProgressButton) bindings[5];
        this.btnSubmit.setTag(null);
        this.etAddressDetails = (EditText) bindings[1];
        this.etAddressDetails.setTag(null);
        this.ietCity = (TextInputEditText) bindings[2];
        this.ietCity.setTag(null);
        this.ietPostcode = (TextInputEditText) bindings[3];
        this.ietPostcode.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tilCity = (TextInputLayout) bindings[7];
        this.tilPostcode = (TextInputLayout) bindings[8];
        this.tvError = (TextView) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The mask is assigned rather than OR-ed, and this is enough for a full refresh because
        // every mask tested in executeBindings includes the 0x20 bit.
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a change has been recorded but executeBindings has not yet
            // consumed it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 44: listener
        if (BR.listener == variableId) {
            setListener((OnRegistrationNavigationListener) variable);
        }
        // 12: customer
        else if (BR.customer == variableId) {
            setCustomer((Customer) variable);
        }
        else {
            // Returning false for an unknown id tells the caller this binding has no such
            // variable.
            variableSet = false;
        }
            return variableSet;
    }

    public void setListener(@Nullable OnRegistrationNavigationListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // Bit 0x2 limits the next pass to the click handlers, because only the masks 0x22 test
            // it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }
    @Nullable
    public OnRegistrationNavigationListener getListener() {
        return mListener;
    }
    public void setCustomer(@Nullable Customer Customer) {
        // Registration comes before the field assignment so the previous customer stops notifying
        // slot 0 and the new one starts; passing null just drops the registration.
        updateRegistration(0, Customer);
        this.mCustomer = Customer;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.customer);
        super.requestRebind();
    }
    @Nullable
    public Customer getCustomer() {
        return mCustomer;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed slot, so any other id is ignored and no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeCustomer((Customer) object, fieldId);
        }
        return false;
    }
    /**
     * Converts a customer property id into its dirty bit; returning true makes the base class
     * schedule a rebind, while an unlisted property returns false and causes none.
     */
    private boolean onChangeCustomer(Customer Customer, int fieldId) {
        // 0: all properties
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // 47: mailingAddress
        else if (fieldId == BR.mailingAddress) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // 5: city
        else if (fieldId == BR.city) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // 68: postalCode
        else if (fieldId == BR.postalCode) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is copied and cleared under the lock, so a change arriving during this pass
        // sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String customerMailingAddress = null;
        java.lang.String customerPostalCode = null;
        java.lang.String customerCity = null;
        com.od.dg.customer.registration.OnRegistrationNavigationListener listener = mListener;
        com.od.dg.customer.model.Customer customer = mCustomer;
        android.view.View.OnClickListener listenerGotoNextPage = null;
        android.view.View.OnClickListener listenerGotoPreviousPage = null;

        // Example: after only setListener the snapshot is 0x2, and 0x2 & 0x22 is nonzero, so both
        // handlers are refreshed. A null listener leaves both locals null, so the
        // setOnClickListener calls below remove the buttons' handlers.
        if ((dirtyFlags & 0x22L) != 0 && listener != null) {
            // read listener::gotoNextPage
            if (submitClickListener == null) {
                submitClickListener = new OnClickListenerImpl();
            }
            listenerGotoNextPage = submitClickListener.setValue(listener);
            // read listener::gotoPreviousPage
            if (prevClickListener == null) {
                prevClickListener = new OnClickListenerImpl1();
            }
            listenerGotoPreviousPage = prevClickListener.setValue(listener);
        }
        // 0x3d is the union of the customer bits 0x1, 0x4, 0x8 and 0x10 plus 0x20. A snapshot of
        // 0x2 gives 0x2 & 0x3d = 0, so no getters are called.
        if ((dirtyFlags & 0x3dL) != 0) {

                // Example: a mailingAddress notification gives 0x4, and 0x4 & 0x25 is nonzero, so
                // the address is read; a city notification gives 0x8, and 0x8 & 0x25 = 0, so the
                // address is skipped. A null customer leaves the string null, and that null is
                // what the field receives.
                if ((dirtyFlags & 0x25L) != 0 && customer != null) {
                    // read customer.mailingAddress
                    customerMailingAddress = customer.getMailingAddress();
                }
                if ((dirtyFlags & 0x31L) != 0 && customer != null) {
                    // read customer.postalCode
                    customerPostalCode = customer.getPostalCode();
                }
                if ((dirtyFlags & 0x29L) != 0 && customer != null) {
                    // read customer.city
                    customerCity = customer.getCity();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x22L) != 0) {
            // The handlers are assigned whenever bit 0x2 or 0x20 is set, including to null, so a
            // stale listener is not left on the buttons.
            this.btnPrev.setOnClickListener(listenerGotoPreviousPage);
            this.btnSubmit.setOnClickListener(listenerGotoNextPage);
        }
        if ((dirtyFlags & 0x25L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.etAddressDetails, customerMailingAddress);
        }
        // Only invalidateAll sets 0x20, so the watchers are attached on a full pass and not on
        // every rebind.
        if ((dirtyFlags & 0x20L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etAddressDetails, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etAddressDetailsWatcher);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.ietCity, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, ietCityWatcher);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.ietPostcode, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, ietPostcodeWatcher);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.ietCity, customerCity);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.ietPostcode, customerPostalCode);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private OnRegistrationNavigationListener value;
        /**
         * Returning null for a null target lets the view drop its handler instead of holding a
         * stub that forwards to nothing; otherwise the same object is reused with the new target.
         */
        public OnClickListenerImpl setValue(OnRegistrationNavigationListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click on btnSubmit, with the clicked view, to gotoNextPage of the
            // listener last passed to setValue.
            this.value.gotoNextPage(arg0); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private OnRegistrationNavigationListener value;
        public OnClickListenerImpl1 setValue(OnRegistrationNavigationListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click on btnPrev to gotoPreviousPage of the listener last passed to
            // setValue.
            this.value.gotoPreviousPage(arg0); 
        }
    }
    @NonNull
    public static FragmentCustomerAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default component when the caller does not supply one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentCustomerAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout into the given parent and builds this binding
        // through its own lookup, which also calls the constructor.
        return DataBindingUtil.<FragmentCustomerAddressBinding>inflate(inflater, R.layout.fragment_customer_address, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentCustomerAddressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentCustomerAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then binds the detached view directly through
        // bind.
        return bind(inflater.inflate(R.layout.fragment_customer_address, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentCustomerAddressBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentCustomerAddressBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout tag; any other view, including one without a tag, throws
        // here before any field mapping is tried.
        if (!"layout/fragment_customer_address_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentCustomerAddressBinding(bindingComponent, view);
    }
}
