/*
 * Binds one price-quote card. The transporter's profile image and contact person are both looked
 * up with the current Dispatch, and the offered price comes from a TransporterDispatch; these are
 * written into the card. The accept button reports the transporter to a PriceQuotesAdapter
 * listener. Setters and change notifications from the observed Dispatch and Transporter set bits
 * in mDirtyFlags and request a rebind. executeBindings then takes and clears those bits under the
 * lock and updates only the affected views. The inflate and bind methods create the binding from
 * the quote_item layout, and the constructor starts with a full refresh.
 */
package com.od.dg.customer.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.od.dg.customer.BR;
import com.od.dg.customer.R;
import com.od.dg.customer.model.Dispatch;
import com.od.dg.customer.model.Transporter;
import com.od.dg.customer.model.TransporterDispatch;
import com.od.dg.customer.operations.adapters.PriceQuotesAdapter;
import com.od.dg.customer.utils.BindingUtils;

public class QuoteItemBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Every bound view carries a binding tag, so no id table is needed.
        sViewsWithIds = null;
    }

    public final ImageButton btnAccept;
    public final SimpleDraweeView ivProfilePicture;
    public final TextView tvPrice;
    public final TextView tvTitle;
    /**
     * The bits are 0x1 dispatch, 0x2 transporter, 0x4 listener, 0x8 transporterDispatch and 0x10
     * full refresh. Starting at -1 keeps bindings pending until the first pass.
     */
    private long mDirtyFlags = -1;
    @Nullable
    private Dispatch mDispatch;
    private PriceQuotesAdapter.OnQuoteItemInteractionListener mListener;
    @Nullable
    private Transporter mTransporter;
    @Nullable
    private TransporterDispatch mTransporterDispatch;
    /**
     * This is the root card, whose binding tag is only cleared in the constructor.
     */
    private final CardView mboundView0;
    private final View.OnClickListener mCallback20;

    public QuoteItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // There are two observable slots, 0 for the Dispatch and 1 for the Transporter; the
        // TransporterDispatch has no slot.
        super(bindingComponent, root, 2);
        // Five tagged views fill slots 0 to 4, and each has its binding tag cleared below.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.btnAccept = (ImageButton) bindings[4];
        this.btnAccept.setTag(null);
        this.ivProfilePicture = (SimpleDraweeView) bindings[1];
        this.ivProfilePicture.setTag(null);
        this.mboundView0 = (CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.tvPrice = (TextView) bindings[3];
        this.tvPrice.setTag(null);
        this.tvTitle = (TextView) bindings[2];
        this.tvTitle.setTag(null);
        setRootTag(root);
        // listeners
        this.mCallback20 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x10 alone passes every view mask in executeBindings, so replacing the flags
                // loses nothing.
                mDirtyFlags = 0x10L;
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
        boolean variableSet = true;
        if (BR.listener == variableId) {
            setListener((PriceQuotesAdapter.OnQuoteItemInteractionListener) variable);
        }
        else if (BR.transporter == variableId) {
            setTransporter((Transporter) variable);
        }
        else if (BR.dispatch == variableId) {
            setDispatch((Dispatch) variable);
        }
        else if (BR.transporterDispatch == variableId) {
            setTransporterDispatch((TransporterDispatch) variable);
        }
        else {
            // Unknown variable ids return false.
            variableSet = false;
        }
            return variableSet;
    }

    public void setListener(@Nullable PriceQuotesAdapter.OnQuoteItemInteractionListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // No view mask includes 0x4; the accept click reads mListener when the tap happens.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }
    @Nullable
    public PriceQuotesAdapter.OnQuoteItemInteractionListener getListener() {
        return mListener;
    }
    public void setDispatch(@Nullable Dispatch Dispatch) {
        // Moves slot 0's subscription to this dispatch so its notifications reach
        // onChangeDispatch.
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
    public void setTransporterDispatch(@Nullable TransporterDispatch TransporterDispatch) {
        // There is no updateRegistration here, so property changes inside the TransporterDispatch
        // do not refresh the price; only calling this setter does.
        this.mTransporterDispatch = TransporterDispatch;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.transporterDispatch);
        super.requestRebind();
    }
    @Nullable
    public TransporterDispatch getTransporterDispatch() {
        return mTransporterDispatch;
    }
    public void setTransporter(@Nullable Transporter Transporter) {
        // Moves slot 1's subscription to this transporter so its notifications reach
        // onChangeTransporter.
        updateRegistration(1, Transporter);
        this.mTransporter = Transporter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.transporter);
        super.requestRebind();
    }
    @Nullable
    public Transporter getTransporter() {
        return mTransporter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId)  {
        switch (localFieldId) {
            case 0 :
                return onChangeDispatch((Dispatch) object, fieldId);
            case 1 :
                return onChangeTransporter((Transporter) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object notification (BR._all) marks the dispatch dirty. A single-property
     * notification returns false and causes no rebind.
     */
    private boolean onChangeDispatch(Dispatch Dispatch, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * The same rule applies to the transporter: only BR._all sets 0x2.
     */
    private boolean onChangeTransporter(Transporter Transporter, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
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
            mDirtyFlags = 0;
        }
        java.lang.String javaLangStringPriceOfferedTransporterDispatchOfferedPrice = null;
        java.lang.String transporterProfileImage = null;
        Dispatch dispatch = mDispatch;
        com.od.dg.customer.operations.adapters.PriceQuotesAdapter.OnQuoteItemInteractionListener listener = mListener;
        TransporterDispatch transporterDispatch = mTransporterDispatch;
        java.lang.String transporterDispatchOfferedPrice = null;
        java.lang.String transporterContactPerson = null;
        Transporter transporter = mTransporter;
        // 0x13 covers a full refresh, the dispatch and the transporter. Both lookups take the
        // dispatch as an argument, so a new dispatch alone redoes them even when the transporter
        // is unchanged. With no transporter, both values stay null and the views are cleared.
        if ((dirtyFlags & 0x13L) != 0) {


                if (transporter != null) {
                    // read dispatch.transporter.getProfileImage(dispatch)
                    transporterProfileImage = transporter.getProfileImage(dispatch);
                }
                if (transporter != null) {
                    // read dispatch.transporter.getContactPerson(dispatch)
                    transporterContactPerson = transporter.getContactPerson(dispatch);
                }
        }
        // 0x18 covers a full refresh and the transporterDispatch. Example: an offered price of
        // "500" becomes the prefix text followed by 500. A null transporterDispatch or price makes
        // Java's string concatenation append the word null.
        if ((dirtyFlags & 0x18L) != 0) {


                if (transporterDispatch != null) {
                    // read transporterDispatch.offeredPrice
                    transporterDispatchOfferedPrice = transporterDispatch.realmGet$offeredPrice();
                }


                // read ("Price Offered: \u20B9 ") + (transporterDispatch.offeredPrice)
                javaLangStringPriceOfferedTransporterDispatchOfferedPrice = ("Price Offered: \u20B9 ") + (transporterDispatchOfferedPrice);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // The callback object is fixed, so it is attached only on a full refresh.
            this.btnAccept.setOnClickListener(mCallback20);
        }
        if ((dirtyFlags & 0x13L) != 0) {

            BindingUtils.setProfileImage(this.ivProfilePicture, transporterProfileImage);
            TextViewBindingAdapter.setText(this.tvTitle, transporterContactPerson);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            TextViewBindingAdapter.setText(this.tvPrice, javaLangStringPriceOfferedTransporterDispatchOfferedPrice);
        }
    }
    /**
     * Called through mCallback20 when the accept button is tapped, and sourceId is ignored. Only
     * the clicked view and the current transporter are passed on. The tap is dropped when no
     * listener is set.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // transporter
        Transporter transporter = mTransporter;
        // listener
        PriceQuotesAdapter.OnQuoteItemInteractionListener listener = mListener;
        // listener != null
        boolean listenerJavaLangObjectNull = false;

        listenerJavaLangObjectNull = (listener) != (null);

        if (listenerJavaLangObjectNull) {

            listener.onConfirmTransporter(callbackArg_0, transporter);
        }
    }
    @NonNull
    public static QuoteItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static QuoteItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @NonNull DataBindingComponent bindingComponent) {
        return DataBindingUtil.<QuoteItemBinding>inflate(inflater, R.layout.quote_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static QuoteItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static QuoteItemBinding inflate(@NonNull LayoutInflater inflater, @NonNull DataBindingComponent bindingComponent) {
        // Inflates with no parent, leaving the root detached.
        return bind(inflater.inflate(R.layout.quote_item, null, false), bindingComponent);
    }
    @NonNull
    public static QuoteItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static QuoteItemBinding bind(@NonNull View view, @NonNull DataBindingComponent bindingComponent) {
        // Only the root of quote_item carries this tag; any other view throws.
        if (!"layout/quote_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new QuoteItemBinding(bindingComponent, view);
    }
}
