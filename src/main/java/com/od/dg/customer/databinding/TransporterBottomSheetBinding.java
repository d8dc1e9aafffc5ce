/*
 * Binds a bottom sheet to a Transporter and a MappableHandler: the transporter's photos, name,
 * vehicle details and dimensions fill the views, and four buttons forward to the handler. Unlike
 * the support row, the transporter is observed: setTransporter registers it at local field 0, and
 * each property notification reaches onChangeTransporter, which sets one dirty bit per displayed
 * property. executeBindings snapshots and clears the bits, then tests masks that combine a
 * property bit with the whole-object bit 0x1 and the initial bit 0x400. As a result a single
 * property change rewrites only the views that depend on it. Clicks go through
 * _internalCallbackOnClick by source id.
 */
package com.od.dg.customer.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.view.View;
import android.widget.TextView;

import com.od.dg.customer.BR;
import com.od.dg.customer.R;
import com.od.dg.customer.journey.FullJourneyActivity;
import com.od.dg.customer.model.Transporter;

/**
 * Implements the click callback so the four OnClickListener objects, ids 1 to 4, route into
 * _internalCallbackOnClick.
 */
public class TransporterBottomSheetBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Six views with no binding expression (separators, titles and containers) are found by id
        // into slots 15 to 20, after the bound slots 0 to 14.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.separator1, 15);
        sViewsWithIds.put(R.id.cloTransporter, 16);
        sViewsWithIds.put(R.id.tvTransporterTitle, 17);
        sViewsWithIds.put(R.id.cloVehicleContainer, 18);
        sViewsWithIds.put(R.id.separator, 19);
        sViewsWithIds.put(R.id.tvVehicleInfoTitle, 20);
    }
    // views
    @NonNull
    public final android.support.constraint.ConstraintLayout bottomSheet;
    @NonNull
    public final android.widget.ImageButton btnCall;
    @NonNull
    public final android.widget.ImageButton btnEmail;
    @NonNull
    public final android.widget.Button btnShowOnMap;
    @NonNull
    public final android.widget.ImageButton btnSms;
    @NonNull
    public final android.support.constraint.ConstraintLayout cloTransporter;
    @NonNull
    public final android.support.constraint.ConstraintLayout cloVehicleContainer;
    @NonNull
    public final com.facebook.drawee.view.SimpleDraweeView ivTransporterImage;
    @NonNull
    public final com.facebook.drawee.view.SimpleDraweeView ivVehicleImage;
    @NonNull
    public final View separator;
    @NonNull
    public final View separator1;
    @NonNull
    public final TextView tvCapacity;
    @NonNull
    public final TextView tvDimensions;
    @NonNull
    public final TextView tvID;
    @NonNull
    public final TextView tvLicense;
    @NonNull
    public final TextView tvRegNo;
    @NonNull
    public final TextView tvTransporter;
    @NonNull
    public final TextView tvTransporterTitle;
    @NonNull
    public final TextView tvVehicleBody;
    @NonNull
    public final TextView tvVehicleInfoTitle;
    @NonNull
    public final TextView tvVehicleType;
    // variables
    @Nullable
    private FullJourneyActivity.MappableHandler mHandler;
    @Nullable
    private com.od.dg.customer.model.Transporter mTransporter;
    // listeners
    private final android.view.View.OnClickListener mCallback8;
    /**
     * With mCallback8 above, each listener carries a source id: mCallback5 is 1 (showOnMap),
     * mCallback6 is 2 (emailReceipient), mCallback7 is 3 (smsReciepient), mCallback8 is 4
     * (callReciepient).
     */
    private final android.view.View.OnClickListener mCallback7;
    private final android.view.View.OnClickListener mCallback6;
    private final android.view.View.OnClickListener mCallback5;

    public TransporterBottomSheetBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One observed field: the transporter, registered at local id 0 by setTransporter.
        super(bindingComponent, root, 1);
        // 21 slots: 0 to 14 hold the bound views and 15 to 20 hold the views from the id table.
        final Object[] bindings = mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds);
        this.bottomSheet = (android.support.constraint.ConstraintLayout) bindings[0];
        // Bound views lose their binding tag once captured; the six views from the id table keep
        // theirs.
        this.bottomSheet.setTag(null);
        this.btnCall = (android.widget.ImageButton) bindings[8];
        this.btnCall.setTag(null);
        this.btnEmail = (android.widget.ImageButton) bindings[6];
        this.btnEmail.setTag(null);
        this.btnShowOnMap = (android.widget.Button) bindings[1];
        this.btnShowOnMap.setTag(null);
        this.btnSms = (android.widget.ImageButton) bindings[7];
        this.btnSms.setTag(null);
        this.cloTransporter = (android.support.constraint.ConstraintLayout) bindings[16];
        this.cloVehicleContainer = (android.support.constraint.ConstraintLayout) bindings[18];
        this.ivTransporterImage = (com.facebook.drawee.view.SimpleDraweeView) bindings[2];
        this.ivTransporterImage.setTag(null);
        this.ivVehicleImage = (com.facebook.drawee.view.SimpleDraweeView) bindings[9];
        this.ivVehicleImage.setTag(null);
        this.separator = (View) bindings[19];
        this.separator1 = (View) bindings[15];
        this.tvCapacity = (TextView) bindings[13];
        this.tvCapacity.setTag(null);
        this.tvDimensions = (TextView) bindings[14];
        this.tvDimensions.setTag(null);
        this.tvID = (TextView) bindings[4];
        this.tvID.setTag(null);
        this.tvLicense = (TextView) bindings[5];
        this.tvLicense.setTag(null);
        this.tvRegNo = (TextView) bindings[10];
        this.tvRegNo.setTag(null);
        this.tvTransporter = (TextView) bindings[3];
        this.tvTransporter.setTag(null);
        this.tvTransporterTitle = (TextView) bindings[17];
        this.tvVehicleBody = (TextView) bindings[12];
        this.tvVehicleBody.setTag(null);
        this.tvVehicleInfoTitle = (TextView) bindings[20];
        this.tvVehicleType = (TextView) bindings[11];
        this.tvVehicleType.setTag(null);
        setRootTag(root);
        // listeners
        mCallback8 = new OnClickListener(this, 4);
        mCallback7 = new OnClickListener(this, 3);
        mCallback6 = new OnClickListener(this, 2);
        mCallback5 = new OnClickListener(this, 1);
        // Sets bit 0x400 so the first pass attaches the listeners and fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x400 is inside every mask in executeBindings (0x7fd, 0x781, 0x401, 0x405 and
                // the rest), so assigning it here forces a complete refresh.
                mDirtyFlags = 0x400L;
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
        boolean variableSet = true;
            // Unknown ids return false; a value of the wrong type fails its cast with
            // ClassCastException.
            if (BR.handler == variableId) {
                setHandler((FullJourneyActivity.MappableHandler) variable);
            }
            else if (BR.transporter == variableId) {
                setTransporter((com.od.dg.customer.model.Transporter) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setHandler(@Nullable FullJourneyActivity.MappableHandler Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // Bit 0x2 is excluded from 0x7fd and tested by no other mask, so a new handler
            // rewrites no view; clicks read mHandler directly.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }
    @Nullable
    public FullJourneyActivity.MappableHandler getHandler() {
        return mHandler;
    }
    public void setTransporter(@Nullable com.od.dg.customer.model.Transporter Transporter) {
        // Moves the property listener at local id 0 onto the new transporter before the field is
        // assigned, so later property notifications from this object reach onFieldChange.
        updateRegistration(0, Transporter);
        this.mTransporter = Transporter;
        synchronized(this) {
            // Bit 0x1 appears in every transporter mask, so replacing the object re-reads and
            // rewrites all of its displayed values.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.transporter);
        super.requestRebind();
    }
    @Nullable
    public com.od.dg.customer.model.Transporter getTransporter() {
        return mTransporter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the only registered field; any other id requests no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeTransporter((Transporter) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTransporter(Transporter Transporter, int fieldId) {
        // 0: the whole transporter changed
        if (fieldId == BR._all) {
            // A notification for all properties is handled like a replacement of the whole
            // transporter, which refreshes every transporter-driven view.
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        switch (fieldId) {
            // Each displayed property maps to its own bit; for example, a dimenW notification sets
            // 0x100, which lies only in the 0x781 and 0x7fd masks, so tvDimensions is rebuilt and
            // reads all three dimensions again.
            case BR.dimenH : {
                synchronized(this) {
                        mDirtyFlags |= 0x200L;
                }
                return true;
            }
            case BR.dimenW : {
                synchronized(this) {
                        mDirtyFlags |= 0x100L;
                }
                return true;
            }
            case BR.dimenL : {
                synchronized(this) {
                        mDirtyFlags |= 0x80L;
                }
                return true;
            }
            case BR.capacity : {
                // capacity
                synchronized(this) {
                        mDirtyFlags |= 0x40L;
                }
                return true;
            }
            case BR.vehicleRegNumber : {
                // vehicleRegNumber
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
            case BR.vehiclePhotoFront : {
                // vehiclePhotoFront
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
            case BR.name : {
                // name
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
            case BR.photo : {
                // photo
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        // A property not shown in this sheet returns false, so its notification requests no
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and reset happen together under the lock, so a notification arriving
            // mid-bind sets a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String transporterVehiclePhotoFront = null;
        java.lang.String transporterVehicleRegNumber = null;
        Spannable transporterFormattedBody = null;
        java.lang.String transporterName = null;
        java.lang.String transporterCapacity = null;
        java.lang.String transporterDimenH = null;
        Spannable transporterFormattedType = null;
        Spannable transporterFormattedID = null;
        Spannable transporterFormattedLicense = null;
        java.lang.String transporterPhoto = null;
        java.lang.String transporterDimenL = null;
        java.lang.String stringValueOfTransporterDimenL = null;
        com.od.dg.customer.journey.FullJourneyActivity.MappableHandler handler = mHandler;
        java.lang.String tvDimensionsText = null;
        java.lang.String transporterDimenW = null;
        com.od.dg.customer.model.Transporter transporter = mTransporter;

        // 0x7fd is every bit except the handler's 0x2, so any change tied to the transporter
        // enters the reading block.
        if ((dirtyFlags & 0x7fdL) != 0) {


                // 0x781 is the three dimension bits plus 0x1 and 0x400; with dimenL "2", dimenW
                // "3" and dimenH "4" the text becomes "2 x 3 x 4", and a null value is
                // concatenated as the word null.
                if ((dirtyFlags & 0x781L) != 0) {

                        // With a null transporter all three dimension values stay null.
                        if (transporter != null) {
                            // read transporter.dimenL
                            transporterDimenL = transporter.getDimenL();
                            // read transporter.dimenH
                            transporterDimenH = transporter.getDimenH();
                            // read transporter.dimenW
                            transporterDimenW = transporter.getDimenW();
                        }


                        // read ("") + (transporter.dimenL)
                        stringValueOfTransporterDimenL = ("") + (transporterDimenL);


                        // read (("") + (transporter.dimenL)) + (" x ")
                        java.lang.String tvDimensionsPrefix = (stringValueOfTransporterDimenL) + (" x ");


                        // read ((("") + (transporter.dimenL)) + (" x ")) + (transporter.dimenW)
                        tvDimensionsText = ((tvDimensionsPrefix) + (transporterDimenW));


                        // read (((("") + (transporter.dimenL)) + (" x ")) + (transporter.dimenW)) + (" x ")
                        tvDimensionsText = ((tvDimensionsText) + (" x "));


                        // read ((((("") + (transporter.dimenL)) + (" x ")) + (transporter.dimenW)) + (" x ")) + (transporter.dimenH)
                        tvDimensionsText = ((tvDimensionsText) + (transporterDimenH));
                }
                // The four formatted Spannables have no property bit of their own, so they refresh
                // only when the whole transporter changes or on a full invalidation, not on
                // individual property notifications.
                if ((dirtyFlags & 0x401L) != 0) {


                        if (transporter != null) {
                            // read transporter.formattedID
                            transporterFormattedID = transporter.getFormattedID();
                            // read transporter.formattedBody
                            transporterFormattedBody = transporter.getFormattedBody();
                            // read transporter.formattedType
                            transporterFormattedType = transporter.getFormattedType();
                            // read transporter.formattedLicense
                            transporterFormattedLicense = transporter.getFormattedLicense();
                        }
                }
                // Each single-property block pairs one property bit with 0x401: 0x421 registration
                // number, 0x405 photo, 0x409 name, 0x441 capacity, 0x411 vehicle front photo.
                if ((dirtyFlags & 0x421L) != 0) {


                        if (transporter != null) {
                            // read transporter.vehicleRegNumber
                            transporterVehicleRegNumber = transporter.getVehicleRegNumber();
                        }
                }
                if ((dirtyFlags & 0x405L) != 0) {


                        if (transporter != null) {
                            // read transporter.photo
                            transporterPhoto = transporter.getPhoto();
                        }
                }
                if ((dirtyFlags & 0x409L) != 0) {


                        if (transporter != null) {
                            // read transporter.name
                            transporterName = transporter.getName();
                        }
                }
                // Example: a capacity notification sets 0x40; 0x441 matches here and below, while
                // 0x781 and the other single-property masks do not, so only tvCapacity is
                // rewritten.
                if ((dirtyFlags & 0x441L) != 0) {


                        if (transporter != null) {
                            // read transporter.capacity
                            transporterCapacity = transporter.getCapacity();
                        }
                }
                if ((dirtyFlags & 0x411L) != 0) {


                        if (transporter != null) {
                            // read transporter.vehiclePhotoFront
                            transporterVehiclePhotoFront = transporter.getVehiclePhotoFront();
                        }
                }
        }
        // Listeners are attached only on a full invalidation, since the click path reads the
        // variables itself at click time.
        if ((dirtyFlags & 0x400L) != 0) {

            this.btnCall.setOnClickListener(mCallback8);
            this.btnEmail.setOnClickListener(mCallback6);
            this.btnShowOnMap.setOnClickListener(mCallback5);
            this.btnSms.setOnClickListener(mCallback7);
        }
        if ((dirtyFlags & 0x405L) != 0) {

            // Both images go through Customer.setImageUrl with the strings read above; without a
            // transporter the value passed is null.
            com.od.dg.customer.model.Customer.setImageUrl(this.ivTransporterImage, transporterPhoto);
        }
        if ((dirtyFlags & 0x411L) != 0) {

            com.od.dg.customer.model.Customer.setImageUrl(this.ivVehicleImage, transporterVehiclePhotoFront);
        }
        if ((dirtyFlags & 0x441L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvCapacity, transporterCapacity);
        }
        if ((dirtyFlags & 0x781L) != 0) {

            // Runs when any one dimension or the whole transporter changed; tvDimensions always
            // receives the full triple, even if only one part moved.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvDimensions, tvDimensionsText);
        }
        if ((dirtyFlags & 0x401L) != 0) {

            // These four views share the 0x401 mask and are always set together.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvID, transporterFormattedID);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvLicense, transporterFormattedLicense);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvVehicleBody, transporterFormattedBody);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvVehicleType, transporterFormattedType);
        }
        if ((dirtyFlags & 0x421L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvRegNo, transporterVehicleRegNumber);
        }
        if ((dirtyFlags & 0x409L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTransporter, transporterName);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case drops the click when no handler is set and passes the clicked view plus the
        // transporter, which may be null.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // transporter
                com.od.dg.customer.model.Transporter transporter = mTransporter;
                // handler
                com.od.dg.customer.journey.FullJourneyActivity.MappableHandler handler = mHandler;
                // handler != null
                boolean handlerJavaLangObjectNull = false;



                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {




                    handler.showOnMap(callbackArg_0, transporter);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // transporter
                com.od.dg.customer.model.Transporter transporter = mTransporter;
                // handler
                com.od.dg.customer.journey.FullJourneyActivity.MappableHandler handler = mHandler;
                // handler != null
                boolean handlerJavaLangObjectNull = false;



                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {




                    handler.emailReceipient(callbackArg_0, transporter);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // transporter
                com.od.dg.customer.model.Transporter transporter = mTransporter;
                // handler
                com.od.dg.customer.journey.FullJourneyActivity.MappableHandler handler = mHandler;
                // handler != null
                boolean handlerJavaLangObjectNull = false;



                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {




                    handler.smsReciepient(callbackArg_0, transporter);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // transporter
                com.od.dg.customer.model.Transporter transporter = mTransporter;
                // handler
                com.od.dg.customer.journey.FullJourneyActivity.MappableHandler handler = mHandler;
                // handler != null
                boolean handlerJavaLangObjectNull = false;



                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {




                    handler.callReciepient(callbackArg_0, transporter);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): transporter
        flag 1 (0x2L): handler
        flag 2 (0x4L): transporter.photo
        flag 3 (0x8L): transporter.name
        flag 4 (0x10L): transporter.vehiclePhotoFront
        flag 5 (0x20L): transporter.vehicleRegNumber
        flag 6 (0x40L): transporter.capacity
        flags 7-9 (0x80L, 0x100L, 0x200L): transporter dimensions
        flag 10 (0x400L): null
    flag mapping end*/
    @NonNull
    public static TransporterBottomSheetBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Delegates with the default binding component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static TransporterBottomSheetBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout, optionally attaching it to root, and builds this
        // binding for the inflated view.
        return android.databinding.DataBindingUtil.<TransporterBottomSheetBinding>inflate(inflater, com.od.dg.customer.R.layout.transporter_bottom_sheet, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static TransporterBottomSheetBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static TransporterBottomSheetBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind so the tag check
        // still applies.
        return bind(inflater.inflate(com.od.dg.customer.R.layout.transporter_bottom_sheet, null, false), bindingComponent);
    }
    @NonNull
    public static TransporterBottomSheetBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static TransporterBottomSheetBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // check if the view has required tag
        if (!"layout/transporter_bottom_sheet_0".equals(view.getTag())) {
            // Any view not inflated from this layout, including one whose tag is null, is rejected
            // before the constructor runs.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new com.od.dg.customer.databinding.TransporterBottomSheetBinding(bindingComponent, view);
    }
}
