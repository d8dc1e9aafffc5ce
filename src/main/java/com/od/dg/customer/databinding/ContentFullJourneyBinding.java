/*
 * Binds the content_full_journey layout (a ConstraintLayout root holding a MapView and a
 * RecyclerView) and exposes those two views as fields. The static inflate and bind methods lead to
 * the constructor, which maps the views and calls invalidateAll to queue a first rebind. A
 * dispatch variable is accepted through setVariable and setDispatch but never stored, so
 * getDispatch returns null. executeBindings only clears the dirty bits and pushes no values into
 * the views.
 */
package com.od.dg.customer.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.od.dg.customer.BR;
import com.od.dg.customer.R;

public class ContentFullJourneyBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.map, 1);
        sViewsWithIds.put(R.id.recyclerView, 2);
    }
    // views
    @NonNull
    public final com.google.android.gms.maps.MapView map;
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerView;

    public ContentFullJourneyBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one observable slot, slot 0, which onFieldChange handles as a Dispatch.
        super(bindingComponent, root, 1);
        // Collects 3 views: index 0 is the root, and indices 1 and 2 come from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.map = (com.google.android.gms.maps.MapView) bindings[1];
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        // Only the root is found by its binding tag, so only its tag is cleared after mapping; the
        // two id-mapped views keep theirs.
        this.mboundView0.setTag(null);
        this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones starting value with only the 0x2 bit, which the flag
                // mapping names "null" and which is the bit meaning "rebind everything".
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending; executeBindings zeroes the flags, so this returns
            // false after a rebind until something sets a bit again.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            // Returning true here lets callers that set dispatch on any binding succeed on this
            // layout too, even though the value is dropped.
            case BR.dispatch :
                // dispatch is accepted but not stored by this layout
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setDispatch(@Nullable com.od.dg.customer.model.Dispatch dispatch) {
    }
    @Nullable
    public com.od.dg.customer.model.Dispatch getDispatch() {
        return null;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only slot 0 exists, so every other local field id falls through and reports no
                // change.
                return onChangeDispatch((com.od.dg.customer.model.Dispatch) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDispatch(com.od.dg.customer.model.Dispatch dispatch, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        // Only a whole-object change (BR._all) marks the binding dirty; changes to
                        // a single property return false and leave the flags alone.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock means changes made after this point set fresh bits for the
            // next pass; the copied flags are then not used by any view update.
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static ContentFullJourneyBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ContentFullJourneyBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ContentFullJourneyBinding>inflate(inflater, com.od.dg.customer.R.layout.content_full_journey, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ContentFullJourneyBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ContentFullJourneyBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attach, then goes through bind so the layout tag is
        // checked like any other view.
        return bind(inflater.inflate(com.od.dg.customer.R.layout.content_full_journey, null, false), bindingComponent);
    }
    @NonNull
    public static ContentFullJourneyBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ContentFullJourneyBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root of this layout carries the tag "layout/content_full_journey_0"; any other view,
        // or a view with no tag, throws here instead of being mapped.
        if (!"layout/content_full_journey_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ContentFullJourneyBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): dispatch
        flag 1 (0x2L): null
    flag mapping end*/
}
