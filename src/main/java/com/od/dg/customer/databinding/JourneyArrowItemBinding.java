/*
 * Wraps the inflated arrow row in a binding whose dirty-flag bookkeeping has a single bit to
 * track. Every static inflate and bind helper ends in the constructor, either through bind or
 * through DataBindingUtil with this layout's id. The constructor maps the root view, clears its
 * tag and marks everything dirty so that one rebind is requested. executeBindings then only clears
 * the flag again.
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

import com.od.dg.customer.R;

/**
 * Holds the arrow row between two journey milestones. The layout declares no variables and no
 * ids, so nothing is bound.
 */
public class JourneyArrowItemBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    @NonNull
    private final View mboundView0;
    /**
     * Starts at -1, with every bit set, so hasPendingBindings reports true until the constructor's
     * invalidateAll narrows it to the single bit 0x1 and a later executeBindings clears it.
     */
    private long mDirtyFlags = -1;

    public JourneyArrowItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Asks for one slot, which holds the root. With no includes and no views with ids, slot 0
        // is the only one filled.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.mboundView0 = (View) bindings[0];
        // The layout tag that bind checked is cleared here, and setRootTag then records this
        // binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Writes to the flags are synchronized because requestRebind may run executeBindings
        // later, and both touch mDirtyFlags.
        synchronized (this) {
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
                // The layout declares no variables, so every id is refused with false.
                return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId)  {
        // Nothing observable is bound, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole bind, since no view takes a value.
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static JourneyArrowItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static JourneyArrowItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @NonNull DataBindingComponent bindingComponent) {
        return DataBindingUtil.<JourneyArrowItemBinding>inflate(inflater, R.layout.journey_arrow_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static JourneyArrowItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static JourneyArrowItemBinding inflate(@NonNull LayoutInflater inflater, @NonNull DataBindingComponent bindingComponent) {
        // Inflated without a parent, so the root's layout params are not resolved against any
        // container.
        return bind(inflater.inflate(R.layout.journey_arrow_item, null, false), bindingComponent);
    }
    @NonNull
    public static JourneyArrowItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static JourneyArrowItemBinding bind(@NonNull View view, @NonNull DataBindingComponent bindingComponent) {
        // Rejects any view not inflated from this layout, including one whose tag is null.
        if (!"layout/journey_arrow_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new JourneyArrowItemBinding(bindingComponent, view);
    }
}
