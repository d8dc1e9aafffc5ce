/*
 * Binds the full-journey screen: a CoordinatorLayout root, a toolbar located by id, and four
 * included sub-layouts, each driven by its own child binding. A Dispatch set through setDispatch
 * or setVariable is stored and marked in a dirty bit mask. On the next binding pass it is handed
 * down to the contents binding only. Invalidation, pending-work checks and binding passes are
 * forwarded to all four child bindings, so the screen is settled only when this object and every
 * child report nothing pending.
 */
package com.od.dg.customer.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.od.dg.customer.BR;
import com.od.dg.customer.R;

public class ActivityFullJourneyBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Six slots in all: the root at 0, the four includes at 1 to 4, and the toolbar at 5. The
        // name, slot and layout arrays below are matched by position, so reordering one without
        // the others would make the constructor cast the wrong child binding.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(
            0,
            new String[] {"content_full_journey", "dispatch_bottom_sheet", "dispatch_item_bottom_sheet", "transporter_bottom_sheet"},
            new int[] {1, 2, 3, 4},
            new int[] {R.layout.content_full_journey, R.layout.dispatch_bottom_sheet, R.layout.dispatch_item_bottom_sheet, R.layout.transporter_bottom_sheet});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 5);
    }
    // views
    public final ContentFullJourneyBinding contents;
    public final DispatchBottomSheetBinding dispatchBottomSheet;
    public final DispatchItemBottomSheetBinding dispatchItemBottomSheet;
    private final android.support.design.widget.CoordinatorLayout mboundView0;
    public final android.support.v7.widget.Toolbar toolbar;
    public final TransporterBottomSheetBinding transporterBottomSheet;
    // variables
    private com.od.dg.customer.model.Dispatch mDispatch;
    /**
     * Bits are 0x1 contents, 0x2 dispatch, 0x4 dispatch sheet, 0x8 transporter sheet, 0x10
     * dispatch item sheet and 0x20 everything. The starting value -1 sets every bit until the
     * constructor's invalidateAll narrows it to 0x20.
     */
    private long mDirtyFlags = -1L;

    public ActivityFullJourneyBinding(DataBindingComponent bindingComponent, View root) {
        // The 5 is the number of observable slots, matching local field ids 0 to 4 in
        // onFieldChange.
        super(bindingComponent, root, 5);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.contents = (ContentFullJourneyBinding) bindings[1];
        this.dispatchBottomSheet = (DispatchBottomSheetBinding) bindings[2];
        this.dispatchItemBottomSheet = (DispatchItemBottomSheetBinding) bindings[3];
        this.mboundView0 = (android.support.design.widget.CoordinatorLayout) bindings[0];
        // The root's layout marker tag is cleared before setRootTag ties the root view to this
        // binding.
        this.mboundView0.setTag(null);
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[5];
        this.transporterBottomSheet = (TransporterBottomSheetBinding) bindings[4];
        setRootTag(root);
        // Schedules a first full pass, so the child bindings run even if no Dispatch is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; the all bit 0x20 is enough on its own because the mask
                // tested in executeBindings includes it.
                mDirtyFlags = 0x20L;
        }
        contents.invalidateAll();
        dispatchBottomSheet.invalidateAll();
        dispatchItemBottomSheet.invalidateAll();
        transporterBottomSheet.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flags are read under the same lock the writers use; the children are checked
            // afterwards, outside it, and the first child with work ends the search.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (contents.hasPendingBindings()) {
            return true;
        }
        if (dispatchBottomSheet.hasPendingBindings()) {
            return true;
        }
        if (dispatchItemBottomSheet.hasPendingBindings()) {
            return true;
        }
        if (transporterBottomSheet.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            case BR.dispatch :
                setDispatch((com.od.dg.customer.model.Dispatch) variable);
                return true;
        }
        return false;
    }

    public void setDispatch(com.od.dg.customer.model.Dispatch Dispatch) {
        // Registers the new Dispatch on observable slot 1, so its later change notifications come
        // back through onFieldChange case 1 and set bit 0x2 again.
        updateRegistration(1, Dispatch);
        this.mDispatch = Dispatch;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // BR.dispatch must match the case in setVariable.
        notifyPropertyChanged(BR.dispatch);
        super.requestRebind();
    }
    public com.od.dg.customer.model.Dispatch getDispatch() {
        return mDispatch;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers must match the updateRegistration calls; for example, slot 1 is the
        // Dispatch registered in setDispatch. Returning true asks for a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeContents((ContentFullJourneyBinding) object, fieldId);
            case 1 :
                return onChangeDispatch((com.od.dg.customer.model.Dispatch) object, fieldId);
            case 2 :
                return onChangeDispatchBott((DispatchBottomSheetBinding) object, fieldId);
            case 3 :
                return onChangeTransporterB((TransporterBottomSheetBinding) object, fieldId);
            case 4 :
                return onChangeDispatchItem((DispatchItemBottomSheetBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeContents(ContentFullJourneyBinding Contents, int fieldId) {
        switch (fieldId) {
            // Only a whole-object change (BR._all) marks contents dirty; a notification for a
            // single property returns false and schedules nothing.
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeDispatch(com.od.dg.customer.model.Dispatch Dispatch, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Each child-binding handler sets its own bit (0x4, 0x8 or 0x10). executeBindings does not
     * test these bits, but while any is set hasPendingBindings stays true until the next pass
     * clears the mask.
     */
    private boolean onChangeDispatchBott(DispatchBottomSheetBinding DispatchBott, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeTransporterB(TransporterBottomSheetBinding TransporterB, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeDispatchItem(DispatchItemBottomSheetBinding DispatchItem, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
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
            // Snapshotting and clearing under the lock means a change arriving during this pass
            // sets fresh bits for the next pass instead of being wiped out.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.od.dg.customer.model.Dispatch dispatch = mDispatch;
        // 0x22 is the dispatch bit 0x2 plus the all bit 0x20. For example, after setDispatch the
        // mask is 0x2, and 0x2 & 0x22 = 0x2, so contents receives the Dispatch. After only a
        // transporter sheet change the mask is 0x8, and 0x8 & 0x22 = 0, so contents is left alone.
        if ((dirtyFlags & 0x22L) != 0) {
            contents.setDispatch(dispatch);
        }
        // Children run their pending work on every pass regardless of the mask, so a Dispatch just
        // pushed into contents is applied in this same pass.
        contents.executePendingBindings();
        dispatchBottomSheet.executePendingBindings();
        dispatchItemBottomSheet.executePendingBindings();
        transporterBottomSheet.executePendingBindings();
    }
    public static ActivityFullJourneyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityFullJourneyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityFullJourneyBinding>inflate(inflater, R.layout.activity_full_journey, root, attachToRoot, bindingComponent);
    }
    public static ActivityFullJourneyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityFullJourneyBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_full_journey, null, false), bindingComponent);
    }
    public static ActivityFullJourneyBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityFullJourneyBinding bind(View view, DataBindingComponent bindingComponent) {
        // Accepts only a root whose tag equals this layout's marker. A view from another layout,
        // or one with no tag, throws RuntimeException before any cast is attempted.
        if (!"layout/activity_full_journey_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityFullJourneyBinding(bindingComponent, view);
    }
}
