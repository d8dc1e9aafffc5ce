/*
 * Binds the job details layout to a Transporter and a JobDetailsHandler, passes both into the
 * nested transporter-info binding, and applies the handler's background to the package list.
 * Setters record which inputs changed as bits in mDirtyFlags and request a rebind. executeBindings
 * later copies and clears those bits, then updates only the parts whose bits are set. The nested
 * binding is invalidated, checked for pending work and executed along with this one, and it runs
 * after this binding has handed it new values. Instances come from the static inflate and bind
 * methods, which require a root view carrying the expected layout tag.
 */
package com.od.dg.customer.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import co.moonmonkeylabs.realmrecyclerview.RealmRecyclerView;

import com.od.dg.customer.BR;
import com.od.dg.customer.model.Dispatch;
import com.od.dg.customer.model.Transporter;
import com.od.dg.customer.navigation.JobDetailsFragment;

public class FragmentJobDetailsBinding extends ViewDataBinding {
    /**
     * Describes the one included layout: slot 1, the ConstraintLayout, contains
     * jobdetails_transporter_info, whose binding is stored at index 3 of the bindings array.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Maps views that have ids but no binding expressions to their indices (map at 4, textView10
     * at 5) so mapBindings can find them.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(
                1,
                new String[]{"jobdetails_transporter_info"},
                new int[]{3},
                new int[]{com.od.dg.customer.R.layout.jobdetails_transporter_info});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.od.dg.customer.R.id.map, 4);
        sViewsWithIds.put(com.od.dg.customer.R.id.textView10, 5);
    }

    public final JobdetailsTransporterInfoBinding include;
    public final com.google.android.gms.maps.MapView map;
    public final RealmRecyclerView rrvPackages;
    public final TextView textView10;
    private Transporter mTransporter;
    private JobDetailsFragment.JobDetailsHandler mHandler;
    /**
     * Bits of pending change: 0x1 dispatch fields, 0x2 included binding, 0x4 transporter, 0x8
     * handler, 0x10 full refresh. Starting at -1 marks everything dirty until the constructor's
     * invalidateAll replaces it.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout mboundView0;
    private final ConstraintLayout mboundView1;

    public FragmentJobDetailsBinding(DataBindingComponent bindingComponent, View root) {
        // The 3 is the number of observable local field ids (0 to 2) handled in onFieldChange. The
        // 6 below is the size of the bindings array, covering indices 0 to 5.
        super(bindingComponent, root, 3);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.include = (JobdetailsTransporterInfoBinding) bindings[3];
        this.map = (com.google.android.gms.maps.MapView) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Bound views have their tag cleared once found; map and textView10 were found by id and
        // keep their tags.
        this.mboundView0.setTag(null);
        this.mboundView1 = (ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.rrvPackages = (RealmRecyclerView) bindings[2];
        this.rrvPackages.setTag(null);
        this.textView10 = (TextView) bindings[5];
        setRootTag(root);
        // Marks everything dirty so the first executeBindings fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment rather than OR: a full refresh overwrites any partial bits, because
            // 0x10 alone matches every mask checked in executeBindings.
            mDirtyFlags = 0x10L;
        }
        // Refreshes the nested binding as well, so a full refresh also reaches the transporter
        // info views.
        include.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here, because executeBindings is
        // what flushes it.
        if (include.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case BR.dispatch:
                setDispatch((Dispatch) variable);
                break;
            case BR.handler:
                setHandler((JobDetailsFragment.JobDetailsHandler) variable);
                break;
            case BR.transporter:
                setTransporter((Transporter) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setDispatch(Dispatch Dispatch) {

    }

    public Dispatch getDispatch() {
        return null;
    }

    public void setHandler(JobDetailsFragment.JobDetailsHandler Handler) {
        this.mHandler = Handler;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }

    public JobDetailsFragment.JobDetailsHandler getHandler() {
        return mHandler;
    }

    public void setTransporter(Transporter Transporter) {
        // Registers the new Transporter as observable local field 2, so its later change
        // notifications arrive at onChangeTransporter.
        updateRegistration(2, Transporter);
        this.mTransporter = Transporter;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.transporter);
        super.requestRebind();
    }

    public Transporter getTransporter() {
        return mTransporter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a notification by the local field id it was registered under. Only BR._all
        // notifications mark anything dirty; specific property ids are ignored and return false.
        switch (localFieldId) {
            case 0:
                return onChangeDispatch((com.od.dg.customer.model.Dispatch) object, fieldId);
            case 1:
                return onChangeInclude((JobdetailsTransporterInfoBinding) object, fieldId);
            case 2:
                return onChangeTransporter((Transporter) object, fieldId);
        }
        return false;
    }

    private boolean onChangeDispatch(Dispatch Dispatch, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeInclude(JobdetailsTransporterInfoBinding include, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeTransporter(Transporter Transporter, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copies and clears the flags under the lock, so a change made while binding keeps its
            // bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        JobDetailsFragment.JobDetailsHandler handler = mHandler;
        android.graphics.drawable.GradientDrawable handlerBackground = null;
        com.od.dg.customer.model.Transporter transporter = mTransporter;
        // 0x18 matches a handler change (0x8) or a full refresh (0x10). Example: after only
        // setTransporter the flags are 0x4, and 0x4 & 0x18 is 0, so the background and handler are
        // left as they are.
        if ((dirtyFlags & 0x18L) != 0) {

            // read handler != null ? handler.background : null
            handlerBackground = ((handler) != (null)) ? handler.getBackground() : null;
        }
        // 0x14 matches a transporter change or a full refresh. A field change on the transporter
        // also sets 0x4, so the same object is pushed into the nested binding again.
        if ((dirtyFlags & 0x14L) != 0) {

            // read transporter
            include.setTransporter(transporter);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // read handler
            include.setHandler(handler);
            // read handler.background
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.rrvPackages, handlerBackground);
        }
        // Runs the nested binding's pending work at once, so its views show the values passed in
        // during this same pass.
        include.executePendingBindings();
    }

    public static FragmentJobDetailsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentJobDetailsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
                                                    DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentJobDetailsBinding>inflate(inflater, com.od.dg.customer.R.layout.fragment_job_details, root, attachToRoot, bindingComponent);
    }

    public static FragmentJobDetailsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentJobDetailsBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.od.dg.customer.R.layout.fragment_job_details, null, false), bindingComponent);
    }

    public static FragmentJobDetailsBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentJobDetailsBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects a view that was not inflated from fragment_job_details, because the bindings
        // array indices depend on that exact layout.
        if (!"layout/fragment_job_details_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentJobDetailsBinding(bindingComponent, view);
    }
}
