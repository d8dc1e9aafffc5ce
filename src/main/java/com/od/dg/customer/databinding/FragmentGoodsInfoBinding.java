/*
 * Connects the views of the fragment_goods_info layout to a DispatchItem, a navigation listener
 * and a GoodsInfoHandler. The binding works both ways. The item's getters fill five text fields
 * and the image, and edits to those fields are written back through the inverse listeners to the
 * item's setters. A single bitmask, mDirtyFlags, is shared by the setters, onChangeDispatchItem
 * and executeBindings. Writers set bits and request a rebind, and executeBindings reads and clears
 * the bits under the object lock, then updates only the views whose bits were set. Instances are
 * created through inflate or bind, and bind first checks the root view's tag.
 */
package com.od.dg.customer.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.od.dg.customer.BR;
import com.od.dg.customer.R;

public class FragmentGoodsInfoBinding extends android.databinding.ViewDataBinding {

    /**
     * Null means the layout pulls in no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * These are views that have ids but no binding expressions, placed in slots 9 to 19 of the
     * bindings array; the constructor reads slots 0 to 8 for the views that carry bindings.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each slot number here must match the index the constructor casts from, or a view lands
        // in the wrong field or fails its cast.
        sViewsWithIds.put(R.id.tvError, 9);
        sViewsWithIds.put(R.id.tilApproxWeight, 10);
        sViewsWithIds.put(R.id.constraintLayout4, 11);
        sViewsWithIds.put(R.id.textView, 12);
        sViewsWithIds.put(R.id.textView4, 13);
        sViewsWithIds.put(R.id.textView2, 14);
        sViewsWithIds.put(R.id.textView5, 15);
        sViewsWithIds.put(R.id.textView3, 16);
        sViewsWithIds.put(R.id.textView6, 17);
        sViewsWithIds.put(R.id.textView7, 18);
        sViewsWithIds.put(R.id.tvPackageImage, 19);
    }
    // views
    @NonNull
    public final android.widget.ImageButton btnNext;
    @NonNull
    public final android.widget.ImageButton btnPrev;
    @NonNull
    public final android.support.constraint.ConstraintLayout constraintLayout4;
    @NonNull
    public final android.widget.EditText etHandlingInstruction;
    // variables
    private com.od.dg.customer.model.DispatchItem mDispatchItem;
    /**
     * Supplies loadImage for image clicks; it is read only when bit 0x4 or 0x200 is set.
     */
    private com.od.dg.customer.newPackage.GoodsInfoFragment.GoodsInfoHandler mHandler;
    /**
     * Supplies gotoNextPage and gotoPreviousPage for the two buttons; it is read only when bit 0x2
     * or 0x200 is set.
     */
    private com.od.dg.customer.newPackage.OnNewPackageNavigationListener mListener;
    // listeners
    private OnClickListenerImpl mNextClickListenerImpl;
    /**
     * Listener wrappers are created on first need in executeBindings and then reused, so a rebind
     * only swaps their target instead of allocating new objects.
     */
    private OnClickListenerImpl1 mPrevClickListenerImpl;
    private OnClickListenerImpl2 mImageClickListenerImpl;
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener etHandlingInstructionListener = new android.databinding.InverseBindingListener() {
        // Runs when the text of etHandlingInstruction changes, through the watcher that
        // executeBindings attaches on a full refresh, and copies the current text into the item's
        // description.
        @Override
        public void onChange() {
            // Inverse of dispatchItem.getDescription()
            //         is dispatchItem.setDescription((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(etHandlingInstruction);
            // localize variables for thread safety
            com.od.dg.customer.model.DispatchItem dispatchItem = mDispatchItem;
            boolean dispatchItemJavaLangObjectNull = (dispatchItem) != (null);
            // With no item set, the edit stays in the view but is stored nowhere; it is not queued
            // for a later item.
            if (dispatchItemJavaLangObjectNull) {
                dispatchItem.setDescription(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Same write-back as above, for the weight field and the item's approximateWeight.
     */
    private android.databinding.InverseBindingListener ietApproxWeightListener = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of dispatchItem.getApproximateWeight()
            //         is dispatchItem.setApproximateWeight((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(ietApproxWeight);
            // localize variables for thread safety
            com.od.dg.customer.model.DispatchItem dispatchItem = mDispatchItem;
            boolean dispatchItemJavaLangObjectNull = (dispatchItem) != (null);
            // A null item drops the typed weight, as in the description listener.
            if (dispatchItemJavaLangObjectNull) {
                dispatchItem.setApproximateWeight(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Write-back for the height field into dimnH; height, length and width each have a listener of
     * their own because each reads a different view.
     */
    private android.databinding.InverseBindingListener inputCapacityHeightListener = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of dispatchItem.getDimnH()
            //         is dispatchItem.setDimnH((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(inputCapacityHeight);
            // localize variables for thread safety
            com.od.dg.customer.model.DispatchItem dispatchItem = mDispatchItem;
            boolean dispatchItemJavaLangObjectNull = (dispatchItem) != (null);
            if (dispatchItemJavaLangObjectNull) {
                dispatchItem.setDimnH(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Write-back for the length field into dimnL.
     */
    private android.databinding.InverseBindingListener inputCapacityLengthListener = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of dispatchItem.getDimnL()
            //         is dispatchItem.setDimnL((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(inputCapacityLength);
            // localize variables for thread safety
            com.od.dg.customer.model.DispatchItem dispatchItem = mDispatchItem;
            boolean dispatchItemJavaLangObjectNull = (dispatchItem) != (null);
            if (dispatchItemJavaLangObjectNull) {
                dispatchItem.setDimnL(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Write-back for the width field into dimnW.
     */
    private android.databinding.InverseBindingListener inputCapacityWidthListener = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of dispatchItem.getDimnW()
            //         is dispatchItem.setDimnW((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(inputCapacityWidth);
            // localize variables for thread safety
            com.od.dg.customer.model.DispatchItem dispatchItem = mDispatchItem;
            boolean dispatchItemJavaLangObjectNull = (dispatchItem) != (null);
            if (dispatchItemJavaLangObjectNull) {
                dispatchItem.setDimnW(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    @NonNull
    public final android.support.design.widget.TextInputEditText ietApproxWeight;
    @NonNull
    public final android.widget.EditText inputCapacityHeight;
    @NonNull
    public final android.widget.EditText inputCapacityLength;
    @NonNull
    public final android.widget.EditText inputCapacityWidth;
    @NonNull
    public final android.support.v4.widget.NestedScrollView lloContents;
    /**
     * Clicks on this view go to the handler's loadImage, and its picture comes from the item's
     * packageImage through BindingUtils.setImageUrl.
     */
    @NonNull
    public final com.facebook.drawee.view.SimpleDraweeView packageImage;
    @NonNull
    public final android.widget.TextView textView;
    @NonNull
    public final android.widget.TextView textView2;
    @NonNull
    public final android.widget.TextView textView3;
    @NonNull
    public final android.widget.TextView textView4;
    @NonNull
    public final android.widget.TextView textView5;
    @NonNull
    public final android.widget.TextView textView6;
    @NonNull
    public final android.widget.TextView textView7;
    @NonNull
    public final android.support.design.widget.TextInputLayout tilApproxWeight;
    @NonNull
    public final android.widget.TextView tvError;
    @NonNull
    public final android.widget.TextView tvPackageImage;

    /**
     * The 1 passed to super reserves one observable slot, local field id 0, which setDispatchItem
     * fills. mapBindings walks the inflated tree once and returns the 20 views by slot. Views that
     * carry bindings have their tags cleared, so no stale binding tags remain on them.
     */
    public FragmentGoodsInfoBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // 20 is the total slot count, 0 through 19; it must cover the highest index read below.
        final Object[] bindings = mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds);
        this.btnNext = ((android.widget.ImageButton) bindings[7]);
        this.btnNext.setTag(null);
        this.btnPrev = ((android.widget.ImageButton) bindings[8]);
        this.btnPrev.setTag(null);
        this.constraintLayout4 = ((android.support.constraint.ConstraintLayout) bindings[11]);
        this.etHandlingInstruction = ((android.widget.EditText) bindings[5]);
        this.etHandlingInstruction.setTag(null);
        this.ietApproxWeight = ((android.support.design.widget.TextInputEditText) bindings[1]);
        this.ietApproxWeight.setTag(null);
        this.inputCapacityHeight = ((android.widget.EditText) bindings[4]);
        this.inputCapacityHeight.setTag(null);
        this.inputCapacityLength = ((android.widget.EditText) bindings[2]);
        this.inputCapacityLength.setTag(null);
        this.inputCapacityWidth = ((android.widget.EditText) bindings[3]);
        this.inputCapacityWidth.setTag(null);
        // Slot 0 is the layout's root, the NestedScrollView.
        this.lloContents = ((android.support.v4.widget.NestedScrollView) bindings[0]);
        this.lloContents.setTag(null);
        this.packageImage = ((com.facebook.drawee.view.SimpleDraweeView) bindings[6]);
        this.packageImage.setTag(null);
        this.textView = ((android.widget.TextView) bindings[12]);
        this.textView2 = ((android.widget.TextView) bindings[14]);
        this.textView3 = ((android.widget.TextView) bindings[16]);
        this.textView4 = ((android.widget.TextView) bindings[13]);
        this.textView5 = ((android.widget.TextView) bindings[15]);
        this.textView6 = ((android.widget.TextView) bindings[17]);
        this.textView7 = ((android.widget.TextView) bindings[18]);
        this.tilApproxWeight = ((android.support.design.widget.TextInputLayout) bindings[10]);
        this.tvError = ((android.widget.TextView) bindings[9]);
        this.tvPackageImage = ((android.widget.TextView) bindings[19]);
        // Associates this binding object with the root view, so the binding can later be looked up
        // from that view.
        setRootTag(root);
        // Schedules the first full bind; without it the views would show no item data and have no
        // click or text listeners until some variable was set.
        invalidateAll();
    }

    /**
     * Assigns 0x200 instead of OR-ing it in, which also replaces the all-ones starting value of
     * mDirtyFlags. 0x200 appears in every mask tested in executeBindings, so the next pass
     * refreshes every view and reattaches the text watchers.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    /**
     * Reports pending work while any dirty bit is set; the layout has no child bindings that would
     * also need checking.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a variable by its BR id to the typed setter. A value of the wrong type throws
     * ClassCastException. Returning false tells the caller that the id is not a variable of this
     * layout.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 24: dispatchItem, 34: handler, 44: listener
        if (BR.dispatchItem == variableId) {
            setDispatchItem((com.od.dg.customer.model.DispatchItem) variable);
        }
        else if (BR.handler == variableId) {
            setHandler((com.od.dg.customer.newPackage.GoodsInfoFragment.GoodsInfoHandler) variable);
        }
        else if (BR.listener == variableId) {
            setListener((com.od.dg.customer.newPackage.OnNewPackageNavigationListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The listener itself is not observed, so only a call to this setter rebinds the buttons; bit
     * 0x2 limits that work to the two button listeners.
     */
    public void setListener(@Nullable com.od.dg.customer.newPackage.OnNewPackageNavigationListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies anyone observing this binding object, separately from the rebind of its own
        // views.
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }
    @Nullable
    public com.od.dg.customer.newPackage.OnNewPackageNavigationListener getListener() {
        return mListener;
    }
    /**
     * Bit 0x4 makes the next pass rebuild only the image click listener.
     */
    public void setHandler(@Nullable com.od.dg.customer.newPackage.GoodsInfoFragment.GoodsInfoHandler Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }
    @Nullable
    public com.od.dg.customer.newPackage.GoodsInfoFragment.GoodsInfoHandler getHandler() {
        return mHandler;
    }
    /**
     * updateRegistration moves slot 0's observation from the previous item to this one. After
     * that, property changes on the new item arrive at onFieldChange, and the old item no longer
     * triggers rebinds. Bit 0x1 is in every item-related mask, so all six item-driven views are
     * refreshed.
     */
    public void setDispatchItem(@Nullable com.od.dg.customer.model.DispatchItem DispatchItem) {
        updateRegistration(0, DispatchItem);
        this.mDispatchItem = DispatchItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.dispatchItem);
        super.requestRebind();
    }
    @Nullable
    public com.od.dg.customer.model.DispatchItem getDispatchItem() {
        return mDispatchItem;
    }

    /**
     * Slot 0 is the only observed slot; any other id returns false and no rebind is requested.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDispatchItem((com.od.dg.customer.model.DispatchItem) object, fieldId);
        }
        return false;
    }
    /**
     * Maps a changed property of the item to its own bit, so only the matching view updates. For
     * example, BR.dimnW sets 0x20; of the masks in executeBindings, only 0x221 (width) and the
     * outer 0x3f9 contain 0x20, so only getDimnW is read and only inputCapacityWidth is set.
     * BR._all sets 0x1 and refreshes every item field; an unknown property returns false.
     */
    private boolean onChangeDispatchItem(com.od.dg.customer.model.DispatchItem DispatchItem, int fieldId) {
        if (fieldId == BR._all) {
            // whole object
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.approximateWeight) {
            // approximateWeight
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.description) {
            // description
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.dimnH) {
            // dimnH
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.dimnL) {
            // dimnL
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.dimnW) {
            // dimnW
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.packageImage) {
            // packageImage
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * The flags are copied and zeroed inside the lock, so a change that arrives while the views
     * are being bound sets fresh bits and schedules another pass instead of being lost. The three
     * variables are read into locals once, so the whole pass sees a single set of values.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dispatchItemDescription = null;
        com.od.dg.customer.model.DispatchItem dispatchItem = mDispatchItem;
        com.od.dg.customer.newPackage.OnNewPackageNavigationListener listener = mListener;
        java.lang.String dispatchItemDimnW = null;
        java.lang.String dispatchItemDimnL = null;
        java.lang.String dispatchItemApproximateWeight = null;
        android.view.View.OnClickListener listenerGotoNextPageAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener listenerGotoPreviousPageAndroidViewViewOnClickListener = null;
        java.lang.String dispatchItemDimnH = null;
        java.lang.String dispatchItemPackageImage = null;
        android.view.View.OnClickListener handlerLoadImageAndroidViewViewOnClickListener = null;
        com.od.dg.customer.newPackage.GoodsInfoFragment.GoodsInfoHandler handler = mHandler;

        // 0x3f9 is the union of the item masks: 0x1 + 0x8 + 0x10 + 0x20 + 0x40 + 0x80 + 0x100 +
        // 0x200. When none of these bits is set, no getter is called.
        if ((dirtyFlags & 0x3f9L) != 0) {
                // Each getter mask combines 0x1 (new item), 0x200 (full refresh) and the
                // property's own bit, here 0x80. A null item leaves the local null, so the field
                // is later set to null text, which clears it.
                if ((dirtyFlags & 0x281L) != 0 && dispatchItem != null) {
                    // read dispatchItem.getDescription()
                    dispatchItemDescription = dispatchItem.getDescription();
                }
                if ((dirtyFlags & 0x221L) != 0 && dispatchItem != null) {
                    // read dispatchItem.getDimnW()
                    dispatchItemDimnW = dispatchItem.getDimnW();
                }
                if ((dirtyFlags & 0x211L) != 0 && dispatchItem != null) {
                    // read dispatchItem.getDimnL()
                    dispatchItemDimnL = dispatchItem.getDimnL();
                }
                if ((dirtyFlags & 0x209L) != 0 && dispatchItem != null) {
                    // read dispatchItem.getApproximateWeight()
                    dispatchItemApproximateWeight = dispatchItem.getApproximateWeight();
                }
                if ((dirtyFlags & 0x241L) != 0 && dispatchItem != null) {
                    // read dispatchItem.getDimnH()
                    dispatchItemDimnH = dispatchItem.getDimnH();
                }
                if ((dirtyFlags & 0x301L) != 0 && dispatchItem != null) {
                    // read dispatchItem.getPackageImage()
                    dispatchItemPackageImage = dispatchItem.getPackageImage();
                }
        }
        // With a null listener both locals stay null, and the buttons below are given null click
        // listeners, which removes any earlier ones.
        if ((dirtyFlags & 0x202L) != 0) {
                if (listener != null) {
                    // read listener::gotoNextPage
                    listenerGotoNextPageAndroidViewViewOnClickListener = (((mNextClickListenerImpl == null) ? (mNextClickListenerImpl = new OnClickListenerImpl()) : mNextClickListenerImpl).setValue(listener));
                    // read listener::gotoPreviousPage
                    listenerGotoPreviousPageAndroidViewViewOnClickListener = (((mPrevClickListenerImpl == null) ? (mPrevClickListenerImpl = new OnClickListenerImpl1()) : mPrevClickListenerImpl).setValue(listener));
                }
        }
        // A null handler gives a null click listener, so the image stops responding to clicks.
        if ((dirtyFlags & 0x204L) != 0) {
                // read handler != null ? handler::loadImage : null
                handlerLoadImageAndroidViewViewOnClickListener = ((handler != null) ? ((mImageClickListenerImpl == null) ? (mImageClickListenerImpl = new OnClickListenerImpl2()) : mImageClickListenerImpl).setValue(handler) : null);
        }
        // Applied under the same mask that computed the values, so a button is never given a
        // listener from a pass that skipped computing it.
        if ((dirtyFlags & 0x202L) != 0) {
            this.btnNext.setOnClickListener(listenerGotoNextPageAndroidViewViewOnClickListener);
            this.btnPrev.setOnClickListener(listenerGotoPreviousPageAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x281L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.etHandlingInstruction, dispatchItemDescription);
        }
        // Text watchers are attached only on a full refresh, that is the first pass after
        // construction or after invalidateAll, and not on each field change.
        if ((dirtyFlags & 0x200L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etHandlingInstruction, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etHandlingInstructionListener);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.ietApproxWeight, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, ietApproxWeightListener);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.inputCapacityHeight, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, inputCapacityHeightListener);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.inputCapacityLength, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, inputCapacityLengthListener);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.inputCapacityWidth, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, inputCapacityWidthListener);
        }
        // Each setText is guarded by the same mask as its getter. This keeps an untouched field
        // from being overwritten with the null default of its local.
        if ((dirtyFlags & 0x209L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.ietApproxWeight, dispatchItemApproximateWeight);
        }
        if ((dirtyFlags & 0x241L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.inputCapacityHeight, dispatchItemDimnH);
        }
        if ((dirtyFlags & 0x211L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.inputCapacityLength, dispatchItemDimnL);
        }
        if ((dirtyFlags & 0x221L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.inputCapacityWidth, dispatchItemDimnW);
        }
        if ((dirtyFlags & 0x204L) != 0) {
            this.packageImage.setOnClickListener(handlerLoadImageAndroidViewViewOnClickListener);
        }
        // 0x301 covers a new item, a packageImage change or a full refresh; the URL may be null
        // when no item is set.
        if ((dirtyFlags & 0x301L) != 0) {
            com.od.dg.customer.utils.BindingUtils.setImageUrl(this.packageImage, dispatchItemPackageImage);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.od.dg.customer.newPackage.OnNewPackageNavigationListener value;
        /**
         * Returns null for a null target, so a caller never installs a listener whose onClick
         * would dereference null; otherwise it returns this same reused instance.
         */
        public OnClickListenerImpl setValue(com.od.dg.customer.newPackage.OnNewPackageNavigationListener value) {
            this.value = value;
            return value == null ? null: this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the listener's gotoNextPage.
            this.value.gotoNextPage(arg0);
        }
    }
    /**
     * Same pattern as OnClickListenerImpl, but it forwards to gotoPreviousPage; it is a separate
     * class so the two buttons can hold separate cached wrappers.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.od.dg.customer.newPackage.OnNewPackageNavigationListener value;
        public OnClickListenerImpl1 setValue(com.od.dg.customer.newPackage.OnNewPackageNavigationListener value) {
            this.value = value;
            return value == null ? null: this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.gotoPreviousPage(arg0);
        }
    }
    /**
     * Wrapper for the image click, forwarding to the handler's loadImage with the clicked view.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.od.dg.customer.newPackage.GoodsInfoFragment.GoodsInfoHandler value;
        public OnClickListenerImpl2 setValue(com.od.dg.customer.newPackage.GoodsInfoFragment.GoodsInfoHandler value) {
            this.value = value;
            // The null-to-null mapping lets executeBindings treat a missing handler and a missing
            // listener the same way.
            return value == null ? null: this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.loadImage(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: dispatchItem
        0x2L: listener
        0x4L: handler
        0x8L: dispatchItem.approximateWeight
        0x10L: dispatchItem.dimnL
        0x20L: dispatchItem.dimnW
        0x40L: dispatchItem.dimnH
        0x80L: dispatchItem.description
        0x100L: dispatchItem.packageImage
        0x200L: invalidate all
    */

    @NonNull
    public static FragmentGoodsInfoBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent; the inflated layout is added to root only when
        // attachToRoot is true.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentGoodsInfoBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout against the given parent, so the parent's layout
        // params apply, and returns the binding for the new tree.
        return android.databinding.DataBindingUtil.<FragmentGoodsInfoBinding>inflate(inflater, com.od.dg.customer.R.layout.fragment_goods_info, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentGoodsInfoBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentGoodsInfoBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root view gets no parent layout params, and then runs
        // the same tag check and construction as bind.
        return bind(inflater.inflate(com.od.dg.customer.R.layout.fragment_goods_info, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentGoodsInfoBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentGoodsInfoBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A view whose tag is not this layout's root tag is rejected before any view lookup, so a
        // view from another layout fails here with its tag in the message instead of failing later
        // in a cast.
        if (!"layout/fragment_goods_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        // The constructor performs the first invalidateAll, so the returned binding already has a
        // full bind pending.
        return new FragmentGoodsInfoBinding(bindingComponent, view);
    }
}
