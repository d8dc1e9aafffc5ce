/*
 * Gives typed access to the RealmRecyclerView at the root of the quotes_dialog_fragment layout,
 * with no variables or bound expressions. The inflate and bind methods create the binding. The
 * dirty flag only records whether the single refresh requested by the constructor has run.
 */
package com.od.dg.customer.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.moonmonkeylabs.realmrecyclerview.RealmRecyclerView;

import com.od.dg.customer.R;

public class QuotesDialogFragmentBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public final RealmRecyclerView recyclerView;
    /**
     * Starts at -1 so hasPendingBindings is true until executeBindings clears it.
     */
    private long mDirtyFlags = -1;

    public QuotesDialogFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // There are zero observable slots, since nothing is watched.
        super(bindingComponent, root, 0);
        // The layout has one bound view, the recycler view in slot 0, which is also the root.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.recyclerView = (RealmRecyclerView) bindings[0];
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // A single bit stands for a full refresh, and only the pending check reads it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
                // There are no layout variables, so every id is reported as not handled.
                return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId)  {
        // No observables are registered, so no change is ever accepted.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The pass only clears the pending flag, since no view has an expression to update.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static QuotesDialogFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static QuotesDialogFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @NonNull DataBindingComponent bindingComponent) {
        return DataBindingUtil.<QuotesDialogFragmentBinding>inflate(inflater, R.layout.quotes_dialog_fragment, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static QuotesDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static QuotesDialogFragmentBinding inflate(@NonNull LayoutInflater inflater, @NonNull DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the returned root is detached.
        return bind(inflater.inflate(R.layout.quotes_dialog_fragment, null, false), bindingComponent);
    }
    @NonNull
    public static QuotesDialogFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static QuotesDialogFragmentBinding bind(@NonNull View view, @NonNull DataBindingComponent bindingComponent) {
        // A view from any other layout lacks this tag and causes a RuntimeException.
        if (!"layout/quotes_dialog_fragment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new QuotesDialogFragmentBinding(bindingComponent, view);
    }
}
