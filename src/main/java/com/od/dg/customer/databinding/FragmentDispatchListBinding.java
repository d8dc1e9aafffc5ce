/*
 * Gives typed access to the dispatch-list layout's filter spinner, record list and add button, all
 * found by id, and to its root ConstraintLayout. No view in the layout carries a binding
 * expression, so the dirty mask only records that a pass is pending, and executeBindings does
 * nothing but clear it. A listener variable id is accepted, but its value is neither stored nor
 * bound.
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

public class FragmentDispatchListBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id maps to binding slots 1 to 3; slot 0 holds the root view.
        sViewsWithIds.put(R.id.job_filter, 1);
        sViewsWithIds.put(R.id.rrvDispatch, 2);
        sViewsWithIds.put(R.id.fab_add_new_job, 3);
    }
    // views
    public final android.support.design.widget.FloatingActionButton fabAddNewJob;
    public final android.support.v7.widget.AppCompatSpinner jobFilter;
    private final android.support.constraint.ConstraintLayout mboundView0;
    public final co.moonmonkeylabs.realmrecyclerview.RealmRecyclerView rrvDispatch;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentDispatchListBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 0 means no observable objects are watched, which is why onFieldChange always returns
        // false.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.fabAddNewJob = ((android.support.design.widget.FloatingActionButton) bindings[3]);
        this.jobFilter = ((android.support.v7.widget.AppCompatSpinner) bindings[1]);
        this.mboundView0 = ((android.support.constraint.ConstraintLayout) bindings[0]);
        this.mboundView0.setTag(null);
        this.rrvDispatch = ((co.moonmonkeylabs.realmrecyclerview.RealmRecyclerView) bindings[2]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is set only so that hasPendingBindings reports true until the next
                // executeBindings clears it.
                mDirtyFlags = 0x2L;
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
        // BR.listener returns true without storing anything, so setting it has no effect on the
        // views; any other id returns false.
        boolean variableSet = true;
        // 44: listener, accepted but not bound by this layout
        if (BR.listener == variableId) {
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Discards its argument, so getListener always returns null.
     */
    public void setListener(@Nullable com.od.dg.customer.navigation.OnDrawerFragmentsInteractionListener Listener) {
    }
    @Nullable
    public com.od.dg.customer.navigation.OnDrawerFragmentsInteractionListener getListener() {
        return null;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the mask is the only effect of a binding pass here.
            mDirtyFlags = 0;
        }
        // batch finished
    }

    public static FragmentDispatchListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentDispatchListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentDispatchListBinding>inflate(inflater, R.layout.fragment_dispatch_list, root, attachToRoot, bindingComponent);
    }
    public static FragmentDispatchListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentDispatchListBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then checks the tag through bind.
        return bind(inflater.inflate(R.layout.fragment_dispatch_list, null, false), bindingComponent);
    }
    public static FragmentDispatchListBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentDispatchListBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws RuntimeException unless the view's tag names this layout, including when the tag
        // is null.
        if (!"layout/fragment_dispatch_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentDispatchListBinding(bindingComponent, view);
    }
}
