/*
 * Gives typed access to the mobile-authentication layout's views, all found by id in one tree
 * walk: toolbar, tite, the PIN entry picCode, btnLogin, btnResendCode and the timer text. No
 * variables or observables are bound, so setVariable and onFieldChange turn every id down, and a
 * binding pass only clears the dirty flag. Instances come from inflate, which goes through bind,
 * or from bind directly; bind rejects any view whose tag is not this layout's marker.
 */
package com.od.dg.customer.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.design.widget.CoordinatorLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.alimuzaffar.lib.pin.PinEntryEditText;
import com.od.dg.customer.R;

public class ActivityMobileAuthenticationBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Holds slots 1 to 6 in the bindings array. The constructor casts each slot to a fixed view
     * type, so changing an id's index here means changing the matching cast too.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.tite, 2);
        sViewsWithIds.put(R.id.picCode, 3);
        sViewsWithIds.put(R.id.btnLogin, 4);
        sViewsWithIds.put(R.id.btnResendCode, 5);
        sViewsWithIds.put(R.id.timer, 6);
    }
    // views
    public final Button btnLogin;
    public final Button btnResendCode;
    private final CoordinatorLayout mboundView0;
    public final PinEntryEditText picCode;
    public final TextView timer;
    public final TextView tite;
    public final android.support.v7.widget.Toolbar toolbar;
    /**
     * Only bit 0x1 is ever set, by invalidateAll. The starting value -1 lasts until the
     * constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ActivityMobileAuthenticationBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observable slots, so nothing in this binding is registered for change
        // notifications.
        super(bindingComponent, root, 0);
        // Seven entries: the root at 0 plus the six id-mapped views.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.btnLogin = (Button) bindings[4];
        this.btnResendCode = (Button) bindings[5];
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        // The root's marker tag is cleared before setRootTag ties the root to this binding.
        this.mboundView0.setTag(null);
        this.picCode = (PinEntryEditText) bindings[3];
        this.timer = (TextView) bindings[6];
        this.tite = (TextView) bindings[2];
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[1];
        setRootTag(root);
        // Marks the binding dirty once, so the first pass runs and then clears the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        // The switch has no cases, so every variable id falls through and false tells the caller
        // the id was not handled.
        switch(variableId) {
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        // With no observable slots, no notification can arrive for a known slot, so the method
        // returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The pass only consumes the flag so that hasPendingBindings turns false; there are no
        // expressions to evaluate.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static ActivityMobileAuthenticationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityMobileAuthenticationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout under root and attaches it only when attachToRoot is
        // true.
        return DataBindingUtil.<ActivityMobileAuthenticationBinding>inflate(inflater, R.layout.activity_mobile_authentication, root, attachToRoot, bindingComponent);
    }
    public static ActivityMobileAuthenticationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityMobileAuthenticationBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, then validates and binds the result through bind.
        return bind(inflater.inflate(R.layout.activity_mobile_authentication, null, false), bindingComponent);
    }
    public static ActivityMobileAuthenticationBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityMobileAuthenticationBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view from another layout, or one with no tag, fails this check with RuntimeException
        // before any cast is tried.
        if (!"layout/activity_mobile_authentication_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMobileAuthenticationBinding(bindingComponent, view);
    }
}
