/*
 * Binds a recipient-details form to a DispatchItem and a navigation listener using the Android
 * Data Binding library. Setters and property-change callbacks only record what changed as bits in
 * mDirtyFlags and request a rebind. executeBindings later takes a snapshot of those bits and
 * updates only the affected views. Data flows both ways: the item's name, email and contact number
 * are pushed into three edit fields, and text-watcher listeners write user edits back through the
 * item's setters. The submit and back buttons forward clicks to the listener's next-page and
 * previous-page methods, and instances come from the static inflate and bind factories, which
 * check the root view's layout tag.
 */
package com.od.dg.customer.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.od.dg.customer.BR;
import com.od.dg.customer.R;
import com.od.dg.customer.model.DispatchItem;
import com.od.dg.customer.newPackage.OnNewPackageNavigationListener;

public class FragmentReceipientInfoBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the layout ids of the four views that have no binding expressions to their slots 6 to 9
     * in the array built by mapBindings; slots 0 to 5 hold the bound views, whose tags the
     * constructor clears.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvReceipient, 6);
        sViewsWithIds.put(R.id.tilRceipientName, 7);
        sViewsWithIds.put(R.id.tilRceipientEmail, 8);
        sViewsWithIds.put(R.id.tilRceipientContact, 9);
    }
    // views
    public final android.widget.ImageButton btnPrev;
    public final com.dd.CircularProgressButton btnSubmit;
    public final android.support.design.widget.TextInputEditText ietRceipientContact;
    public final android.support.design.widget.TextInputEditText ietRceipientEmail;
    public final android.support.design.widget.TextInputEditText ietRceipientName;
    public final android.widget.LinearLayout lloContents;
    public final android.support.design.widget.TextInputLayout tilRceipientContact;
    public final android.support.design.widget.TextInputLayout tilRceipientEmail;
    public final android.support.design.widget.TextInputLayout tilRceipientName;
    public final android.widget.TextView tvReceipient;
    // variables
    private OnNewPackageNavigationListener mListener;
    private DispatchItem mDispatchItem;
    /**
     * Click adapters are created lazily in executeBindings and then reused, being pointed at
     * whichever listener is current on each pass.
     */
    private OnClickListenerImpl mNextPageClickListener;
    private OnClickListenerImpl1 mPreviousPageClickListener;

    /**
     * Runs when the contact field's text changes and copies it into the item through
     * setContactNumber. Reading mDispatchItem once into a local keeps the null check and the call
     * on the same object even if setDispatchItem runs in between. Edits made while no item is set
     * are dropped.
     */
    private android.databinding.InverseBindingListener contactInverseListener = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of dispatchItem.contactNumber
            //         is dispatchItem.setContactNumber((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(ietRceipientContact);
            // localize variables for thread safety
            // dispatchItem
            com.od.dg.customer.model.DispatchItem dispatchItem = mDispatchItem;
            // dispatchItem != null
            boolean dispatchItemJavaLangObjectNull = false;



            dispatchItemJavaLangObjectNull = (dispatchItem) != (null);
            if (dispatchItemJavaLangObjectNull) {



                dispatchItem.setContactNumber(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Same write-back as the contact listener, taking the email field's text into setEmail.
     */
    private android.databinding.InverseBindingListener emailInverseListener = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of dispatchItem.email
            //         is dispatchItem.setEmail((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(ietRceipientEmail);
            // localize variables for thread safety
            // dispatchItem
            com.od.dg.customer.model.DispatchItem dispatchItem = mDispatchItem;
            // dispatchItem != null
            boolean dispatchItemJavaLangObjectNull = false;



            dispatchItemJavaLangObjectNull = (dispatchItem) != (null);
            if (dispatchItemJavaLangObjectNull) {



                dispatchItem.setEmail(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Same write-back as the contact listener, taking the name field's text into setName.
     */
    private android.databinding.InverseBindingListener nameInverseListener = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of dispatchItem.name
            //         is dispatchItem.setName((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(ietRceipientName);
            // localize variables for thread safety
            // dispatchItem
            com.od.dg.customer.model.DispatchItem dispatchItem = mDispatchItem;
            // dispatchItem != null
            boolean dispatchItemJavaLangObjectNull = false;



            dispatchItemJavaLangObjectNull = (dispatchItem) != (null);
            if (dispatchItemJavaLangObjectNull) {



                dispatchItem.setName(((java.lang.String) (callbackArg_0)));
            }
        }
    };

    /**
     * Bits: 0x1 dispatchItem replaced, 0x2 listener replaced, 0x4 name, 0x8 email, 0x10
     * contactNumber changed on the item, 0x20 full rebind. Starting at -1 sets every bit, so
     * hasPendingBindings is true before the first pass; the constructor then narrows it to 0x20
     * through invalidateAll.
     */
    private  long mDirtyFlags = -1;
    public FragmentReceipientInfoBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 1 reserves one observed-object slot, used as local id 0 for the DispatchItem
        // registration in setDispatchItem.
        super(bindingComponent, root, 1);
        // Collects the 10 views of the layout into an array indexed by slot, which the casts below
        // rely on.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.btnPrev = (android.widget.ImageButton) bindings[5];
        this.btnPrev.setTag(null);
        this.btnSubmit = (com.dd.CircularProgressButton) bindings[4];
        this.btnSubmit.setTag(null);
        this.ietRceipientContact = (android.support.design.widget.TextInputEditText) bindings[3];
        this.ietRceipientContact.setTag(null);
        this.ietRceipientEmail = (android.support.design.widget.TextInputEditText) bindings[2];
        this.ietRceipientEmail.setTag(null);
        this.ietRceipientName = (android.support.design.widget.TextInputEditText) bindings[1];
        this.ietRceipientName.setTag(null);
        this.lloContents = (android.widget.LinearLayout) bindings[0];
        this.lloContents.setTag(null);
        this.tilRceipientContact = (android.support.design.widget.TextInputLayout) bindings[9];
        this.tilRceipientEmail = (android.support.design.widget.TextInputLayout) bindings[8];
        this.tilRceipientName = (android.support.design.widget.TextInputLayout) bindings[7];
        this.tvReceipient = (android.widget.TextView) bindings[6];
        setRootTag(root);
        // Schedules the first full pass, which fills the fields, installs the text watchers and
        // wires the buttons.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR: 0x20 is part of every mask in executeBindings, so
                // this bit alone forces every view update.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the initial -1, means executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns false for variable ids this layout does not declare, so a caller can tell the
        // value was ignored.
        boolean variableSet = true;
            // 44: listener, 24: dispatchItem
            if (BR.listener == variableId) {
                setListener((OnNewPackageNavigationListener) variable);
            }
            else if (BR.dispatchItem == variableId) {
                setDispatchItem((DispatchItem) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setListener(OnNewPackageNavigationListener Listener) {
        // The listener is not observed for changes; only bit 0x2 is marked, which rewires the two
        // buttons on the next pass.
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }
    public OnNewPackageNavigationListener getListener() {
        return mListener;
    }
    public void setDispatchItem(DispatchItem DispatchItem) {
        // Moves the change observer from the previous item to this one under local id 0, so later
        // property changes on the new item reach onFieldChange.
        updateRegistration(0, DispatchItem);
        this.mDispatchItem = DispatchItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.dispatchItem);
        super.requestRebind();
    }
    public DispatchItem getDispatchItem() {
        return mDispatchItem;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local id 0, the DispatchItem, is observed; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeDispatchItem((DispatchItem) object, fieldId);
        }
        return false;
    }
    /**
     * Translates a property id into a dirty bit and returns true so a rebind follows. BR._all
     * marks the whole item via 0x1, and unrelated properties return false, so no pass is scheduled
     * for them.
     */
    private boolean onChangeDispatchItem(DispatchItem DispatchItem, int fieldId) {
        // whole object
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // name
        else if (fieldId == BR.name) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // email
        else if (fieldId == BR.email) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // contactNumber
        else if (fieldId == BR.contactNumber) {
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
        synchronized(this) {
            // Taking the snapshot and clearing under the lock means changes that arrive during
            // this pass set fresh bits and get their own pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // dispatchItem.name
        java.lang.String dispatchItemName = null;
        // dispatchItem
        com.od.dg.customer.model.DispatchItem dispatchItem = mDispatchItem;
        // dispatchItem.contactNumber
        java.lang.String dispatchItemContactNumber = null;
        // listener
        com.od.dg.customer.newPackage.OnNewPackageNavigationListener listener = mListener;
        // dispatchItem.email
        java.lang.String dispatchItemEmail = null;
        // listener::gotoNextPage
        android.view.View.OnClickListener listenerGotoNextPage = null;
        // listener::gotoPreviousPage
        android.view.View.OnClickListener listenerGotoPreviousPage = null;


        // 0x22 is listener or full rebind. With a null listener both locals stay null, so the
        // buttons' click listeners are cleared below.
        if ((dirtyFlags & 0x22L) != 0 && listener != null) {
            // setValue returns null for a null listener, though the check above keeps that path
            // from being taken here.
            listenerGotoNextPage = ((mNextPageClickListener == null) ? (mNextPageClickListener = new OnClickListenerImpl()) : mNextPageClickListener).setValue(listener);
            listenerGotoPreviousPage = ((mPreviousPageClickListener == null) ? (mPreviousPageClickListener = new OnClickListenerImpl1()) : mPreviousPageClickListener).setValue(listener);
        }
        // 0x3d covers every bit that can affect the item's values: 0x1, 0x4, 0x8, 0x10 and 0x20.
        if ((dirtyFlags & 0x3dL) != 0) {

                // Example: a name change sets only 0x4. 0x25 (item, name, full) matches, while
                // 0x31 and 0x29 give 0, so only the name field is reread and rewritten.
                if ((dirtyFlags & 0x25L) != 0 && dispatchItem != null) {
                    // read dispatchItem.name
                    dispatchItemName = dispatchItem.getName();
                }
                // 0x31 is item, contactNumber or full rebind.
                if ((dirtyFlags & 0x31L) != 0 && dispatchItem != null) {
                    // read dispatchItem.contactNumber
                    dispatchItemContactNumber = dispatchItem.getContactNumber();
                }
                // 0x29 is item, email or full rebind.
                if ((dirtyFlags & 0x29L) != 0 && dispatchItem != null) {
                    // read dispatchItem.email
                    dispatchItemEmail = dispatchItem.getEmail();
                }
        }
        if ((dirtyFlags & 0x22L) != 0) {

            this.btnPrev.setOnClickListener(listenerGotoPreviousPage);
            // Submit advances to the next page and btnPrev goes back one page.
            this.btnSubmit.setOnClickListener(listenerGotoNextPage);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // With no item set, the local stays null and the field is given null text.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.ietRceipientContact, dispatchItemContactNumber);
        }
        // Watchers are attached only on a full rebind, not on every property change, so each field
        // keeps the same write-back listener between invalidateAll calls.
        if ((dirtyFlags & 0x20L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.ietRceipientContact, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, contactInverseListener);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.ietRceipientEmail, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, emailInverseListener);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.ietRceipientName, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, nameInverseListener);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.ietRceipientEmail, dispatchItemEmail);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.ietRceipientName, dispatchItemName);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * onClick calls gotoNextPage on this value, so it must be non-null whenever the adapter is
         * attached to a view; executeBindings attaches it only after passing a non-null listener.
         */
        private OnNewPackageNavigationListener value;
        public OnClickListenerImpl setValue(OnNewPackageNavigationListener value) {
            this.value = value;
            // Returning null for a null listener lets the caller hand the result straight to
            // setOnClickListener to clear the click handler.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.gotoNextPage(arg0); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        /**
         * Same pattern as OnClickListenerImpl, but forwards clicks to gotoPreviousPage.
         */
        private OnNewPackageNavigationListener value;
        public OnClickListenerImpl1 setValue(OnNewPackageNavigationListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.gotoPreviousPage(arg0); 
        }
    }
    public static FragmentReceipientInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentReceipientInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and creates this binding for it, attaching to root
        // only when attachToRoot is true.
        return DataBindingUtil.<FragmentReceipientInfoBinding>inflate(inflater, com.od.dg.customer.R.layout.fragment_receipient_info, root, attachToRoot, bindingComponent);
    }
    public static FragmentReceipientInfoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentReceipientInfoBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, so layout parameters that a container would supply are not
        // applied, then binds the new root.
        return bind(inflater.inflate(com.od.dg.customer.R.layout.fragment_receipient_info, null, false), bindingComponent);
    }
    public static FragmentReceipientInfoBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentReceipientInfoBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; binding any other view throws a RuntimeException
        // that names the tag found.
        if (!"layout/fragment_receipient_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentReceipientInfoBinding(bindingComponent, view);
    }
}
