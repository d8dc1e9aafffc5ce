/*
 * Binds one support-contact list row to a SupportPerson and a click handler. Each setter stores
 * its value, sets a bit in mDirtyFlags under the object lock and requests a rebind.
 * executeBindings later takes and clears those bits in one step, then pushes the name, designation
 * and picture into the views. It attaches the three button listeners only on a full invalidation.
 * The buttons route through _internalCallbackOnClick by numeric source id to a handler that is
 * read at click time. Instances come from the static inflate and bind methods, which require the
 * root view's layout tag.
 */
package com.od.dg.customer.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.od.dg.customer.BR;
import com.od.dg.customer.R;
import com.od.dg.customer.model.SupportPerson;
import com.od.dg.customer.support.CustomerSupportAdapter;

/**
 * Implements OnClickListener.Listener so the three OnClickListener objects it creates can call
 * back into _internalCallbackOnClick with their own ids.
 */
public class SupportPersonListItemBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with an id but no binding expression are located through this table;
        // cloTransporter lands in slot 7, after the bound slots 0 to 6.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cloTransporter, 7);
    }
    // views
    @NonNull
    public final android.widget.ImageButton btnCall;
    @NonNull
    public final android.widget.ImageButton btnEmail;
    @NonNull
    public final android.widget.ImageButton btnSms;
    @NonNull
    public final android.support.constraint.ConstraintLayout cloTransporter;
    @NonNull
    public final android.support.v7.widget.CardView dispatchCard;
    @NonNull
    public final com.facebook.drawee.view.SimpleDraweeView ivSupportImage;
    @NonNull
    public final TextView tvSupportDesignation;
    @NonNull
    public final TextView tvSupportName;
    // variables
    @Nullable
    private SupportPerson mSupport;
    @Nullable
    private CustomerSupportAdapter.OnSupportItemInteractionListener mHandler;
    // listeners
    private final android.view.View.OnClickListener mCallback11;
    /**
     * With mCallback11 above, these listeners are created once in the constructor and each carries
     * a source id (mCallback9 is 1, mCallback10 is 2, mCallback11 is 3) that selects the branch in
     * _internalCallbackOnClick.
     */
    private final android.view.View.OnClickListener mCallback10;
    private final android.view.View.OnClickListener mCallback9;

    public SupportPersonListItemBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Passes 0 as the count of observed fields: neither variable is watched for property
        // changes, so only the setters mark views dirty.
        super(bindingComponent, root, 0);
        // Gathers 8 views into one array by their binding tags and the id table; index 0 is the
        // root card.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.btnCall = (android.widget.ImageButton) bindings[6];
        // The binding tag is cleared once a bound view is captured; the view found by id
        // (cloTransporter) keeps its tag.
        this.btnCall.setTag(null);
        this.btnEmail = (android.widget.ImageButton) bindings[4];
        this.btnEmail.setTag(null);
        this.btnSms = (android.widget.ImageButton) bindings[5];
        this.btnSms.setTag(null);
        this.cloTransporter = (android.support.constraint.ConstraintLayout) bindings[7];
        this.dispatchCard = (android.support.v7.widget.CardView) bindings[0];
        this.dispatchCard.setTag(null);
        this.ivSupportImage = (com.facebook.drawee.view.SimpleDraweeView) bindings[2];
        this.ivSupportImage.setTag(null);
        this.tvSupportDesignation = (TextView) bindings[3];
        this.tvSupportDesignation.setTag(null);
        this.tvSupportName = (TextView) bindings[1];
        this.tvSupportName.setTag(null);
        setRootTag(root);
        // listeners
        mCallback11 = new OnClickListener(this, 3);
        mCallback10 = new OnClickListener(this, 2);
        mCallback9 = new OnClickListener(this, 1);
        // Marks the initial bind (bit 0x4) so the first executeBindings attaches the listeners and
        // fills the texts even if no variable is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: the 0x4 bit alone matches both tests in executeBindings
                // (0x4 and 0x5), so every view is refreshed.
                mDirtyFlags = 0x4L;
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
        // Returns false for ids other than support and handler so the caller knows the variable
        // does not belong here; a value of the wrong type fails the cast with ClassCastException.
        boolean variableSet = true;
            if (BR.support == variableId) {
                setSupport((SupportPerson) variable);
            }
            else if (BR.handler == variableId) {
                setHandler((CustomerSupportAdapter.OnSupportItemInteractionListener) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setSupport(@Nullable SupportPerson Support) {
        this.mSupport = Support;
        synchronized(this) {
            // Bit 0x1 matches the 0x5 mask, so the image and both texts are refreshed but the
            // listeners are not reattached.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.support);
        super.requestRebind();
    }
    @Nullable
    public SupportPerson getSupport() {
        return mSupport;
    }
    public void setHandler(@Nullable CustomerSupportAdapter.OnSupportItemInteractionListener Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // Bit 0x2 is tested by no mask in executeBindings; a new handler takes effect because
            // each click reads mHandler when it happens.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }
    @Nullable
    public CustomerSupportAdapter.OnSupportItemInteractionListener getHandler() {
        return mHandler;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed (the constructor passed 0), so field-change callbacks never request
        // a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under the lock means a setter running during the bind either
            // lands before the snapshot or leaves a fresh bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String supportProfilePicture = null;
        com.od.dg.customer.model.SupportPerson support = mSupport;
        com.od.dg.customer.support.CustomerSupportAdapter.OnSupportItemInteractionListener handler = mHandler;
        java.lang.String supportFullName = null;
        java.lang.String supportDesignation = null;

        if ((dirtyFlags & 0x5L) != 0) {
                // With a null support the three strings stay null, and null is what the image and
                // text views receive.
                if (support != null) {
                    // read support.profilePicture
                    supportProfilePicture = support.realmGet$profilePicture();
                    // read support.fullName
                    supportFullName = support.realmGet$fullName();
                    // read support.designation
                    supportDesignation = support.realmGet$designation();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            this.btnCall.setOnClickListener(mCallback11);
            // Wiring by source id: btnEmail uses id 1 (sendEmail), btnSms id 2 (sendSMS), btnCall
            // id 3 (makeCall).
            this.btnEmail.setOnClickListener(mCallback9);
            this.btnSms.setOnClickListener(mCallback10);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            com.od.dg.customer.utils.BindingUtils.setProfileImage(this.ivSupportImage, supportProfilePicture);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvSupportDesignation, supportDesignation);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvSupportName, supportFullName);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case skips the call when no handler is set and passes support as it is, even when
        // it is null.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // support
                com.od.dg.customer.model.SupportPerson support = mSupport;
                // handler
                com.od.dg.customer.support.CustomerSupportAdapter.OnSupportItemInteractionListener handler = mHandler;
                // handler != null
                boolean handlerJavaLangObjectNull = false;



                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {


                    handler.sendEmail(support);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // support
                com.od.dg.customer.model.SupportPerson support = mSupport;
                // handler
                com.od.dg.customer.support.CustomerSupportAdapter.OnSupportItemInteractionListener handler = mHandler;
                // handler != null
                boolean handlerJavaLangObjectNull = false;



                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {


                    handler.sendSMS(support);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // support
                com.od.dg.customer.model.SupportPerson support = mSupport;
                // handler
                com.od.dg.customer.support.CustomerSupportAdapter.OnSupportItemInteractionListener handler = mHandler;
                // handler != null
                boolean handlerJavaLangObjectNull = false;



                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {


                    handler.makeCall(support);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): support
        flag 1 (0x2L): handler
        flag 2 (0x4L): null
    flag mapping end*/
    @NonNull
    public static SupportPersonListItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Delegates with the default binding component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SupportPersonListItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout, optionally attaching it to root, and builds this
        // binding for the inflated view.
        return android.databinding.DataBindingUtil.<SupportPersonListItemBinding>inflate(inflater, com.od.dg.customer.R.layout.support_person_list_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static SupportPersonListItemBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SupportPersonListItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind so the tag check
        // still applies.
        return bind(inflater.inflate(com.od.dg.customer.R.layout.support_person_list_item, null, false), bindingComponent);
    }
    @NonNull
    public static SupportPersonListItemBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SupportPersonListItemBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // check if the view has required tag
        if (!"layout/support_person_list_item_0".equals(view.getTag())) {
            // Any view not inflated from this layout, including one whose tag is null, is rejected
            // here before the constructor runs.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new com.od.dg.customer.databinding.SupportPersonListItemBinding(bindingComponent, view);
    }
}
