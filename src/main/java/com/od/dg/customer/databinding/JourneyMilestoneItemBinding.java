/*
 * Binds the views of a journey milestone list item to three inputs: a Dispatch, a Mappable
 * milestone and a click listener. Each setter ORs a bit into a dirty-flag mask and requests a
 * rebind. executeBindings later takes and clears that mask under a lock, reads values from the
 * milestone (some with the dispatch as argument) and writes text, visibility, background and
 * drawable only for the view groups whose bits are set. The dispatch is observed, so its own
 * property changes mark it dirty again, and clicks on the inner container reach the listener
 * through a fixed callback. Instances come from the static inflate and bind factories.
 */
package com.od.dg.customer.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.od.dg.customer.BR;
import com.od.dg.customer.R;
import com.od.dg.customer.journey.JourneyAdapter;
import com.od.dg.customer.model.Dispatch;
import com.od.dg.customer.model.Mappable;
import com.od.dg.customer.model.Transporter;

/**
 * Also acts as the click-callback target, so the generated OnClickListener created in the
 * constructor routes clicks back into _internalCallbackOnClick.
 */
public class JourneyMilestoneItemBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    public final ImageView ivComplete;
    /**
     * Despite its name this is a TextView; it shows the milestone title, its title background and,
     * for transporter milestones only, an image as the left drawable.
     */
    public final TextView ivFlag;
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final ConstraintLayout mboundView1;
    /**
     * Bit layout: 0x1 dispatch, 0x2 listener, 0x4 milestone, 0x8 full invalidation; higher bits
     * are set only inside executeBindings to record branch outcomes. Starting at -1 means every
     * bit is set until the constructor replaces the mask with 0x8.
     */
    private long mDirtyFlags = -1L;
    public final TextView tvAddress;
    public final TextView tvContact;
    public final TextView tvParticularAddress;
    // variables
    private Dispatch mDispatch;
    private Mappable mMilestone;
    private JourneyAdapter.OnJourneyItemInteractionListener mListener;
    // listeners
    private final android.view.View.OnClickListener mCallback1;

    public JourneyMilestoneItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one observable slot, local field id 0, which setDispatch registers and
        // onFieldChange checks.
        super(bindingComponent, root, 1);
        // Seven views are mapped, and the indices 0 to 6 below must match the tagged views in the
        // layout; clearing each tag afterwards leaves the views free of binding markers.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.ivComplete = (ImageView) bindings[3];
        this.ivComplete.setTag(null);
        this.ivFlag = (TextView) bindings[2];
        this.ivFlag.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.tvAddress = (TextView) bindings[5];
        this.tvAddress.setTag(null);
        this.tvContact = (TextView) bindings[4];
        this.tvContact.setTag(null);
        this.tvParticularAddress = (TextView) bindings[6];
        this.tvParticularAddress.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Forces the first executeBindings to write every view and attach the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs, since 0x8 lies inside both the 0xd and 0xc masks and alone
        // gates the click listener, so every view group is rewritten.
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including 0x2 from setListener, even though that bit alone
            // causes no view writes.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for an unknown id so the caller can tell the variable does not belong to
        // this layout; a value of the wrong type for a known id fails at the cast.
        boolean variableSet = true;
            // 23: dispatch, 48: milestone, 44: listener
            if (BR.dispatch == variableId) {
                setDispatch((Dispatch) variable);
            }
            else if (BR.milestone == variableId) {
                setMilestone((Mappable) variable);
            }
            else if (BR.listener == variableId) {
                setListener((JourneyAdapter.OnJourneyItemInteractionListener) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setListener(@Nullable JourneyAdapter.OnJourneyItemInteractionListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.listener);
        // Setting the listener changes no view during the next pass, because the click callback
        // reads mListener only when a click happens.
        super.requestRebind();
    }
    @Nullable
    public JourneyAdapter.OnJourneyItemInteractionListener getListener() {
        return mListener;
    }
    public void setDispatch(@Nullable Dispatch Dispatch) {
        // Registration must swap before the field is stored, so the observer moves from the old
        // dispatch to the new one and later changes arrive as local field id 0.
        updateRegistration(0, Dispatch);
        this.mDispatch = Dispatch;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.dispatch);
        super.requestRebind();
    }
    @Nullable
    public Dispatch getDispatch() {
        return mDispatch;
    }
    public void setMilestone(@Nullable Mappable Milestone) {
        this.mMilestone = Milestone;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.milestone);
        super.requestRebind();
    }
    @Nullable
    public Mappable getMilestone() {
        return mMilestone;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 (the dispatch) is observed, so any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeDispatch((Dispatch) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDispatch(Dispatch Dispatch, int fieldId) {
        // Only a change reported as BR._all marks the dispatch dirty; any other field id returns
        // false and schedules nothing.
        switch (fieldId) {
            // any property of the dispatch changed
            case BR._all: {
                synchronized(this) {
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
        // Snapshot and clear happen together under the lock, so a setter that runs during binding
        // sets bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String milestoneStreetAddress = null;
        boolean milestoneShouldDisplayAddress = false;
        java.lang.String milestoneGetContactPerson = null;
        int ivCompleteAndroidVisibilityMilestoneIsCompleteVISIBLEGONE = 0;
        boolean milestoneIsComplete = false;
        int tvContactAndroidVisibilityMilestoneShouldDisplayNameVISIBLEGONE = 0;
        boolean milestoneShouldDisplayAddressParticulars = false;
        android.graphics.drawable.Drawable milestoneTransporterMilestoneGetImageNull = null;
        com.od.dg.customer.model.Dispatch dispatch = mDispatch;
        android.graphics.drawable.Drawable milestoneGetImage = null;
        JourneyAdapter.OnJourneyItemInteractionListener listener = mListener;
        com.od.dg.customer.model.Mappable milestone = mMilestone;
        java.lang.String milestoneBlockAddress = null;
        boolean milestoneTransporter = false;
        int tvParticularAddressAndroidVisibilityMilestoneShouldDisplayAddressParticularsVISIBLEGONE = 0;
        android.graphics.drawable.Drawable milestoneTitleBackground = null;
        boolean milestoneShouldDisplayName = false;
        java.lang.String milestoneGetTitle = null;
        int tvAddressAndroidVisibilityMilestoneShouldDisplayAddressVISIBLEGONE = 0;

        // 0xd covers dispatch, milestone and full invalidation. For example, after only
        // setDispatch the mask is 0x1, so this block runs but the 0xc block does not, and only the
        // complete icon and contact text are refreshed.
        if ((dirtyFlags & 0xdL) != 0) {



                // With a null milestone the contact text stays null and isComplete stays false,
                // which makes the complete icon GONE.
                if (milestone != null) {
                    // read milestone.getContactPerson(dispatch)
                    milestoneGetContactPerson = milestone.getContactPerson(dispatch);
                    // read milestone.isComplete(dispatch)
                    milestoneIsComplete = milestone.isComplete(dispatch);
                }
            // These branch bits record which side was chosen; of them only 0x2000 (transporter) is
            // consulted later, to decide whether to load the image.
            if((dirtyFlags & 0xdL) != 0) {
                if(milestoneIsComplete) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read milestoneIsComplete ? View.VISIBLE : View.GONE
                ivCompleteAndroidVisibilityMilestoneIsCompleteVISIBLEGONE = ((milestoneIsComplete) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // 0xc covers milestone changes and full invalidation; the dispatch bit alone does not
        // reach the address, title or visibility values read here.
        if ((dirtyFlags & 0xcL) != 0) {



                if (milestone != null) {
                    // read milestone.getStreetAddress()
                    milestoneStreetAddress = milestone.getStreetAddress();
                    // read milestone.getBlockAddress()
                    milestoneBlockAddress = milestone.getBlockAddress();
                    // read milestone.shouldDisplayAddress()
                    milestoneShouldDisplayAddress = milestone.shouldDisplayAddress();
                    // read milestone.shouldDisplayAddressParticulars()
                    milestoneShouldDisplayAddressParticulars = milestone.shouldDisplayAddressParticulars();
                    // read milestone.shouldDisplayName()
                    milestoneShouldDisplayName = milestone.shouldDisplayName();
                    // read milestone instanceof com.od.dg.customer.model.Transporter
                    milestoneTransporter = milestone instanceof com.od.dg.customer.model.Transporter;
                    // read milestone.getTitleBackground()
                    milestoneTitleBackground = milestone.getTitleBackground();
                    // read milestone.getTitle()
                    milestoneGetTitle = milestone.getTitle();
                }
            // For example, a milestone whose shouldDisplayAddress returns false sets 0x100 here
            // and later gives tvAddress GONE.
            if((dirtyFlags & 0xcL) != 0) {
                if(milestoneShouldDisplayAddress) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0xcL) != 0) {
                if(milestoneShouldDisplayAddressParticulars) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0xcL) != 0) {
                if(milestoneShouldDisplayName) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            if((dirtyFlags & 0xcL) != 0) {
                if(milestoneTransporter) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }


                // read milestoneShouldDisplayAddressParticulars ? View.VISIBLE : View.GONE
                tvParticularAddressAndroidVisibilityMilestoneShouldDisplayAddressParticularsVISIBLEGONE = ((milestoneShouldDisplayAddressParticulars) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read milestoneShouldDisplayName ? View.VISIBLE : View.GONE
                tvContactAndroidVisibilityMilestoneShouldDisplayNameVISIBLEGONE = ((milestoneShouldDisplayName) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read milestoneShouldDisplayAddress ? View.VISIBLE : View.GONE
                tvAddressAndroidVisibilityMilestoneShouldDisplayAddressVISIBLEGONE = ((milestoneShouldDisplayAddress) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // batch finished

        if ((dirtyFlags & 0x2000L) != 0) {



                // getImage is called only when the milestone is a Transporter, so other milestone
                // types never have their image read.
                if (milestone != null) {
                    // read milestone.getImage()
                    milestoneGetImage = milestone.getImage();
                }
        }
        // Non-transporter milestones get a null left drawable, which removes any image left on the
        // title view by an earlier binding.
        if ((dirtyFlags & 0xcL) != 0) {



                // read milestoneTransporter ? milestoneGetImage : null
                milestoneTransporterMilestoneGetImageNull = ((milestoneTransporter) ? (milestoneGetImage) : (null));
        }
        // batch finished
        if ((dirtyFlags & 0xdL) != 0) {

            // The contact text follows the 0xd group, while the contact's visibility below follows
            // 0xc, so a dispatch change can update the text without re-checking shouldDisplayName.
            this.ivComplete.setVisibility(ivCompleteAndroidVisibilityMilestoneIsCompleteVISIBLEGONE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvContact, milestoneGetContactPerson);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            android.databinding.adapters.ViewBindingAdapter.setBackground(this.ivFlag, milestoneTitleBackground);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.ivFlag, milestoneGetTitle);
            android.databinding.adapters.TextViewBindingAdapter.setDrawableLeft(this.ivFlag, milestoneTransporterMilestoneGetImageNull);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvAddress, milestoneStreetAddress);
            this.tvAddress.setVisibility(tvAddressAndroidVisibilityMilestoneShouldDisplayAddressVISIBLEGONE);
            this.tvContact.setVisibility(tvContactAndroidVisibilityMilestoneShouldDisplayNameVISIBLEGONE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvParticularAddress, milestoneBlockAddress);
            this.tvParticularAddress.setVisibility(tvParticularAddressAndroidVisibilityMilestoneShouldDisplayAddressParticularsVISIBLEGONE);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // The callback is attached only on full invalidation, because it is a single fixed
            // object that looks up the current listener and milestone at click time.
            this.mboundView1.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // listener
        JourneyAdapter.OnJourneyItemInteractionListener listener = mListener;
        // milestone
        com.od.dg.customer.model.Mappable milestone = mMilestone;
        // listener != null
        boolean listenerJavaLangObjectNull = false;



        // sourceId is not checked since this binding creates only one callback (id 1). With no
        // listener the click is ignored, and a null milestone is passed on as it is.
        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {


            listener.onJourneyItemInteraction(callbackArg_0, milestone);
        }
    }
    @NonNull
    public static JourneyMilestoneItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component; the overloads below differ only in parent handling
        // and component choice.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static JourneyMilestoneItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and builds the binding, honouring the given parent
        // and attachToRoot.
        return DataBindingUtil.<JourneyMilestoneItemBinding>inflate(inflater, R.layout.journey_milestone_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static JourneyMilestoneItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static JourneyMilestoneItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then binds the resulting root view.
        return bind(inflater.inflate(R.layout.journey_milestone_item, null, false), bindingComponent);
    }
    @NonNull
    public static JourneyMilestoneItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static JourneyMilestoneItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root view must carry the tag "layout/journey_milestone_item_0"; any other view,
        // including one from a different layout, is rejected with a RuntimeException that reports
        // its tag.
        if (!"layout/journey_milestone_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new JourneyMilestoneItemBinding(bindingComponent, view);
    }
}
