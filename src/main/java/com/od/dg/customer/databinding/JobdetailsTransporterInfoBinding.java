/*
 * Shows a transporter card with photo, name, license and vehicle lines, bound to a Transporter,
 * and routes its call and SMS buttons to a JobDetailsHandler, using the Android Data Binding
 * library. Setters and property-change callbacks record changes as bits in mDirtyFlags and request
 * a rebind. executeBindings takes a snapshot of the bits and refreshes only the affected views,
 * hiding the whole card when no transporter is set. Button clicks go through two fixed callback
 * objects into _internalCallbackOnClick, which reads the handler and transporter at click time,
 * and instances come from the static inflate and bind factories, which check the root view's
 * layout tag.
 */
package com.od.dg.customer.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.od.dg.customer.BR;
import com.od.dg.customer.R;
import com.od.dg.customer.model.Transporter;
import com.od.dg.customer.navigation.JobDetailsFragment;

public class JobdetailsTransporterInfoBinding extends ViewDataBinding implements OnClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Only tvTitle is located by id alone, in slot 7; the other seven views occupy slots 0 to
        // 6 and have their tags cleared in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvTitle, 7);
    }
    // views
    public final android.support.constraint.ConstraintLayout constraintLayout2;
    public final android.widget.ImageButton ivCall;
    public final android.widget.ImageButton ivSMS;
    public final com.facebook.drawee.view.SimpleDraweeView profileImage;
    public final android.widget.TextView tvLicense;
    public final android.widget.TextView tvName;
    public final android.widget.TextView tvTitle;
    public final android.widget.TextView tvVehicle;
    // variables
    private com.od.dg.customer.navigation.JobDetailsFragment.JobDetailsHandler mHandler;
    private com.od.dg.customer.model.Transporter mTransporter;
    // listeners
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback2;

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                // handler
                com.od.dg.customer.navigation.JobDetailsFragment.JobDetailsHandler handler = mHandler;
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                // transporter
                com.od.dg.customer.model.Transporter transporter = mTransporter;



                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {


                    // handler.smsTransporter(callbackArg_0, transporter)
                    handler.smsTransporter(callbackArg_0, transporter);
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // handler
                com.od.dg.customer.navigation.JobDetailsFragment.JobDetailsHandler handler = mHandler;
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                // transporter
                com.od.dg.customer.model.Transporter transporter = mTransporter;



                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {


                    // handler.callTransporter(callbackArg_0, transporter)
                    handler.callTransporter(callbackArg_0, transporter);
                }
                break;
            }
        }
    }
    /**
     * Bits: 0x1 transporter replaced, 0x2 handler replaced, 0x4 photo, 0x8 name, 0x10
     * licenseNumber, 0x20 vehicleRegNumber, 0x40 full rebind. The initial -1 marks all of them
     * until the constructor narrows it to 0x40.
     */
    private  long mDirtyFlags = -1;
    public JobdetailsTransporterInfoBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // One observed-object slot, local id 0, used for the Transporter registered in
        // setTransporter.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.constraintLayout2 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.constraintLayout2.setTag(null);
        this.ivCall = (android.widget.ImageButton) bindings[2];
        this.ivCall.setTag(null);
        this.ivSMS = (android.widget.ImageButton) bindings[3];
        this.ivSMS.setTag(null);
        this.profileImage = (com.facebook.drawee.view.SimpleDraweeView) bindings[1];
        this.profileImage.setTag(null);
        this.tvLicense = (android.widget.TextView) bindings[5];
        this.tvLicense.setTag(null);
        this.tvName = (android.widget.TextView) bindings[4];
        this.tvName.setTag(null);
        this.tvTitle = (android.widget.TextView) bindings[7];
        this.tvVehicle = (android.widget.TextView) bindings[6];
        this.tvVehicle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new OnClickListener(this, 2);
        mCallback2 = new OnClickListener(this, 1);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is part of every mask in executeBindings, so this single bit forces every
                // view update.
                mDirtyFlags = 0x40L;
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
    public boolean setVariable(int variableId, Object variable)  {
        // Unknown variable ids return false so the caller can tell the value was not taken.
        boolean variableSet = true;
            // 34: handler, 74: transporter
            if (BR.handler == variableId) {
                setHandler((JobDetailsFragment.JobDetailsHandler) variable);
            }
            else if (BR.transporter == variableId) {
                setTransporter((Transporter) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setHandler(com.od.dg.customer.navigation.JobDetailsFragment.JobDetailsHandler Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // No mask in executeBindings contains 0x2, so a new handler changes no view; clicks
            // pick it up from mHandler directly.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }
    public com.od.dg.customer.navigation.JobDetailsFragment.JobDetailsHandler getHandler() {
        return mHandler;
    }
    public void setTransporter(com.od.dg.customer.model.Transporter Transporter) {
        // Moves the property observer from the old transporter to the new one under local id 0, so
        // its field changes reach onFieldChange.
        updateRegistration(0, Transporter);
        this.mTransporter = Transporter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.transporter);
        super.requestRebind();
    }
    public com.od.dg.customer.model.Transporter getTransporter() {
        return mTransporter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTransporter((Transporter) object, fieldId);
        }
        return false;
    }
    /**
     * Maps a property id to its dirty bit and returns true so a rebind follows. BR._all marks 0x1,
     * which refreshes every view derived from the transporter; other properties return false.
     */
    private boolean onChangeTransporter(Transporter Transporter, int fieldId) {
        // whole object
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // photo
        else if (fieldId == BR.photo) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // name
        else if (fieldId == BR.name) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // licenseNumber
        else if (fieldId == BR.licenseNumber) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // vehicleRegNumber
        else if (fieldId == BR.vehicleRegNumber) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock so changes made during this pass set fresh bits
            // for a later pass.
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // ("License: ") + (transporter.getLicenseNumber())
        java.lang.String javaLangStringLicenseTransporterLicenseNumber = null;
        // transporter.getVehicleRegNumber()
        java.lang.String transporterVehicleRegNumber = null;
        // handler
        com.od.dg.customer.navigation.JobDetailsFragment.JobDetailsHandler handler = mHandler;
        // transporter.getPhoto()
        java.lang.String transporterGetPhoto = null;
        // transporter.getName()
        java.lang.String transporterGetName = null;
        // ("Vehicle: ") + (transporter.getVehicleRegNumber())
        java.lang.String javaLangStringVehicleTransporterVehicleRegNumber = null;
        // transporter != null
        boolean transporterJavaLangObjectNull = false;
        // transporter.getLicenseNumber()
        java.lang.String transporterLicenseNumber = null;
        // transporter
        com.od.dg.customer.model.Transporter transporter = mTransporter;
        // transporter != null ? View.VISIBLE : View.GONE
        int transporterJavaLangObjectNullViewVISIBLEViewGONE = 0;


        transporterJavaLangObjectNull = (transporter) != (null);
        // Visibility is recomputed only when the transporter object is replaced or on a full
        // rebind, never on a single property change.
        if ((dirtyFlags & 0x41L) != 0) {
            if (transporterJavaLangObjectNull) {
                    dirtyFlags |= 0x100L;
            }
            else {
                    dirtyFlags |= 0x80L;
            }

            // With no transporter, the whole card is hidden.
            // 0x41 = full rebind | transporter.
            transporterJavaLangObjectNullViewVISIBLEViewGONE = transporterJavaLangObjectNull ? View.VISIBLE : View.GONE;
        }
        // 0x45 is transporter, photo or full rebind.
        if ((dirtyFlags & 0x45L) != 0) {

                if (transporter != null) {
                    // read transporter.photo
                    transporterGetPhoto = transporter.getPhoto();
                }
        }
        // 0x49 is transporter, name or full rebind.
        if ((dirtyFlags & 0x49L) != 0) {

                if (transporter != null) {
                    // read transporter.name
                    transporterGetName = transporter.getName();
                }
        }
        // 0x51 is transporter, licenseNumber or full rebind. The prefix is added even when the
        // number is null; Java string concatenation renders null as "null", giving "License:
        // null".
        if ((dirtyFlags & 0x51L) != 0) {

                if (transporter != null) {
                    // read transporter.licenseNumber
                    transporterLicenseNumber = transporter.getLicenseNumber();
                }


                // read ("License: ") + (transporter.licenseNumber)
                javaLangStringLicenseTransporterLicenseNumber = ("License: ") + (transporterLicenseNumber);
        }
        // 0x61 is transporter, vehicleRegNumber or full rebind. Example: a vehicleRegNumber change
        // sets only 0x20, which matches here but not 0x41, 0x45, 0x49 or 0x51, so only tvVehicle
        // is rewritten and the card's visibility is left alone.
        if ((dirtyFlags & 0x61L) != 0) {

                if (transporter != null) {
                    // read transporter.vehicleRegNumber
                    transporterVehicleRegNumber = transporter.getVehicleRegNumber();
                }


                // read ("Vehicle: ") + (transporter.vehicleRegNumber)
                javaLangStringVehicleTransporterVehicleRegNumber = ("Vehicle: ") + (transporterVehicleRegNumber);
        }
        if ((dirtyFlags & 0x41L) != 0) {

            this.constraintLayout2.setVisibility(transporterJavaLangObjectNullViewVISIBLEViewGONE);
        }
        // The callback objects never change, so they are attached only on a full rebind.
        if ((dirtyFlags & 0x40L) != 0) {

            this.ivCall.setOnClickListener(mCallback2);
            this.ivSMS.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x45L) != 0) {

            // Hands the photo URL to Customer.setImageUrl for the drawee view; with no transporter
            // the URL passed is null.
            com.od.dg.customer.model.Customer.setImageUrl(this.profileImage, transporterGetPhoto);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvLicense, javaLangStringLicenseTransporterLicenseNumber);
        }
        if ((dirtyFlags & 0x49L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, transporterGetName);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvVehicle, javaLangStringVehicleTransporterVehicleRegNumber);
        }
    }
    public static JobdetailsTransporterInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static JobdetailsTransporterInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return DataBindingUtil.<JobdetailsTransporterInfoBinding>inflate(inflater, com.od.dg.customer.R.layout.jobdetails_transporter_info, root, attachToRoot, bindingComponent);
    }
    public static JobdetailsTransporterInfoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static JobdetailsTransporterInfoBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then validates and binds the new root.
        return bind(inflater.inflate(com.od.dg.customer.R.layout.jobdetails_transporter_info, null, false), bindingComponent);
    }
    public static JobdetailsTransporterInfoBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static JobdetailsTransporterInfoBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Throws a RuntimeException naming the tag found when the root lacks this layout's tag.
        if (!"layout/jobdetails_transporter_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new JobdetailsTransporterInfoBinding(bindingComponent, view);
    }
}
