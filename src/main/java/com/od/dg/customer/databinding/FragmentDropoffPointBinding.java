/*
 * Binds the drop-off point layout to a dispatch item, a navigation listener and a places handler.
 * Each setter stores its variable, sets a bit in a shared dirty-flag word and requests a rebind.
 * Later, executeBindings takes a snapshot of that word, clears it and updates only the views whose
 * bits are set. The address field shows the item's drop-off name and, like the search button,
 * opens the place chooser when clicked. The details field shows the drop-off address and writes
 * edits back through an inverse-binding listener. Instances come from the static inflate and bind
 * factories, which require the layout's root tag.
 */
package com.od.dg.customer.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.maps.MapView;
import com.od.dg.customer.BR;
import com.od.dg.customer.R;
import com.od.dg.customer.model.DispatchItem;
import com.od.dg.customer.newPackage.DropOffPointFragment;
import com.od.dg.customer.newPackage.OnNewPackageNavigationListener;

public class FragmentDropoffPointBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    public final ImageButton btnNext;
    public final ImageButton btnPrev;
    public final ImageButton btnSearch;
    public final EditText etAddress;
    public final EditText etAddressDetails;
    public final ImageView imageView2;
    public final MapView map;
    private DispatchItem mDispatchItem;
    /**
     * Bit meanings: 1 dispatch item replaced, 2 listener replaced, 4 places handler replaced, 8
     * drop-off name changed, 16 drop-off address changed, 32 full invalidation. The masks in
     * executeBindings are sums of these; for example 34 is 32 plus 2. Reads and writes happen
     * under a lock on this binding.
     */
    private long mDirtyFlags;
    private OnNewPackageNavigationListener mListener;
    private DropOffPointFragment.PlacesHandler mPlacesHandler;
    /**
     * These click wrappers are created on first need and reused afterwards; later binds only swap
     * the target they forward to.
     */
    private OnClickListenerImpl1 mNextOnClick;
    private OnClickListenerImpl2 mPrevOnClick;
    private OnClickListenerImpl mPlacesHandlerOnClick;
    private InverseBindingListener etAddressDetailsListener;
    public final RelativeLayout rloContents;
    public final TextView textView2;

    /** Writes the edited address details back into the bound dispatch item. */
    class EtAddressDetailsTextListener implements InverseBindingListener {
        EtAddressDetailsTextListener() {
        }

        public void onChange() {
            // Reads the field's current text. When no dispatch item is bound, the edit is dropped
            // rather than stored anywhere.
            String callbackArg_0 = TextViewBindingAdapter.getTextString(FragmentDropoffPointBinding.this.etAddressDetails);
            DispatchItem dispatchItem = FragmentDropoffPointBinding.this.mDispatchItem;
            boolean dispatchItemJavaLangObjectNull = dispatchItem != null;
            if (dispatchItemJavaLangObjectNull) {
                dispatchItem.setDropOffAddress(callbackArg_0);
            }
        }
    }

    public static class OnClickListenerImpl1 implements View.OnClickListener {
        private OnNewPackageNavigationListener value;

        public void onClick(View arg0) {
            this.value.gotoNextPage(arg0);
        }

        public OnClickListenerImpl1 setValue(OnNewPackageNavigationListener value) {
            this.value = value;
            // Returning null for a null target lets the caller attach no click listener at all,
            // instead of a wrapper whose onClick would have nothing to call.
            return value == null ? null : this;
        }
    }

    public static class OnClickListenerImpl2 implements View.OnClickListener {
        private OnNewPackageNavigationListener value;

        public void onClick(View arg0) {
            this.value.gotoPreviousPage(arg0);
        }

        public OnClickListenerImpl2 setValue(OnNewPackageNavigationListener value) {
            this.value = value;
            return value == null ? null : this;
        }
    }

    public static class OnClickListenerImpl implements View.OnClickListener {
        private DropOffPointFragment.PlacesHandler value;

        public void onClick(View arg0) {
            this.value.choosePickLocation(arg0);
        }

        public OnClickListenerImpl setValue(DropOffPointFragment.PlacesHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
    }

    public FragmentDropoffPointBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 is the number of observed fields. Only the dispatch item is observed, under local
        // field id 0, which is the id onFieldChange switches on.
        super(bindingComponent, root, 1);
        // This value is replaced almost at once by invalidateAll at the end of the constructor.
        this.mDirtyFlags = -1;
        this.etAddressDetailsListener = new EtAddressDetailsTextListener();
        // The array holds 9 views. Indexes 6 to 8 come from sViewsWithIds and the rest are found by
        // their view tags.
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.btnNext = (ImageButton) bindings[4];
        // Clearing the tag on each view found by its binding tag. The map, image and text view at
        // indexes 6 to 8 were found by id, so their tags are left alone.
        this.btnNext.setTag(null);
        this.btnPrev = (ImageButton) bindings[5];
        this.btnPrev.setTag(null);
        this.btnSearch = (ImageButton) bindings[2];
        this.btnSearch.setTag(null);
        this.etAddress = (EditText) bindings[1];
        this.etAddress.setTag(null);
        this.etAddressDetails = (EditText) bindings[3];
        this.etAddressDetails.setTag(null);
        this.imageView2 = (ImageView) bindings[7];
        this.map = (MapView) bindings[6];
        this.rloContents = (RelativeLayout) bindings[0];
        this.rloContents.setTag(null);
        this.textView2 = (TextView) bindings[8];
        // Stores this binding on the root view so the binding can later be looked up from the
        // view.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // This is a plain assignment, not an OR. Bit 32 alone is enough to run every branch in
            // executeBindings, because every mask there includes 32.
            this.mDirtyFlags = 32;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    /**
     * An unknown id returns false, telling the caller the variable does not belong to this layout.
     * A wrongly typed object for a known id fails with a ClassCastException at the cast.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case BR.dispatchItem:
                setDispatchItem((DispatchItem) variable);
                break;
            case BR.listener:
                setListener((OnNewPackageNavigationListener) variable);
                break;
            case BR.placesHandler:
                setPlacesHandler((DropOffPointFragment.PlacesHandler) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setListener(OnNewPackageNavigationListener listener) {
        // The listener itself is not observed. Only replacing it, through bit 2, makes the next
        // pass rewire the next and previous buttons.
        this.mListener = listener;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    public OnNewPackageNavigationListener getListener() {
        return this.mListener;
    }

    public void setPlacesHandler(DropOffPointFragment.PlacesHandler placesHandler) {
        this.mPlacesHandler = placesHandler;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(BR.placesHandler);
        super.requestRebind();
    }

    public DropOffPointFragment.PlacesHandler getPlacesHandler() {
        return this.mPlacesHandler;
    }

    public void setDispatchItem(DispatchItem dispatchItem) {
        // Observation moves to the new item before it is stored, so that item's property
        // notifications reach onFieldChange under local id 0.
        updateRegistration(0, dispatchItem);
        this.mDispatchItem = dispatchItem;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.dispatchItem);
        super.requestRebind();
    }

    public DispatchItem getDispatchItem() {
        return this.mDispatchItem;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeDispatchItem((DispatchItem) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Turns the item's property notifications into dirty bits. BR._all sets bit 1, which refreshes
     * both text fields. Returning true asks for a rebind; any other property returns false and is
     * ignored.
     */
    private boolean onChangeDispatchItem(DispatchItem dispatchItem, int fieldId) {
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                return true;
            case BR.dropOffAddress:
                synchronized (this) {
                    this.mDirtyFlags |= 16;
                }
                return true;
            case BR.dropOffName:
                synchronized (this) {
                    this.mDirtyFlags |= 8;
                }
                return true;
            default:
                return false;
        }
    }

    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The snapshot is taken and the flags cleared under the lock. A change that arrives
            // during this pass therefore sets fresh bits for a later pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        OnNewPackageNavigationListener listener = this.mListener;
        DropOffPointFragment.PlacesHandler placesHandler = this.mPlacesHandler;
        View.OnClickListener placesHandlerChoosePickLocation;
        View.OnClickListener listenerGotoNextPage;
        View.OnClickListener listenerGotoPreviousPage;
        String dispatchItemDropOffAddress;
        String dispatchItemDropOffName;
        DispatchItem dispatchItem = this.mDispatchItem;
        // Mask 34 means the listener changed or everything was invalidated. A null listener yields
        // null click listeners, which removes the button handlers.
        if ((dirtyFlags & 34) != 0) {
            boolean listenerJavaLangObjectNull = listener != null;
            if (listenerJavaLangObjectNull) {
                if (this.mNextOnClick == null) {
                    this.mNextOnClick = new OnClickListenerImpl1();
                    listenerGotoNextPage = this.mNextOnClick.setValue(listener);
                } else {
                    listenerGotoNextPage = this.mNextOnClick.setValue(listener);
                }
                if (this.mPrevOnClick == null) {
                    this.mPrevOnClick = new OnClickListenerImpl2();
                    listenerGotoPreviousPage = this.mPrevOnClick.setValue(listener);
                } else {
                    listenerGotoPreviousPage = this.mPrevOnClick.setValue(listener);
                }
            } else {
                listenerGotoPreviousPage = null;
                listenerGotoNextPage = null;
            }
        } else {
            listenerGotoPreviousPage = null;
            listenerGotoNextPage = null;
        }
        // Mask 36 covers a new places handler or a full invalidation. The same wrapper serves both
        // the search button and the address field.
        if ((dirtyFlags & 36) != 0) {
            boolean placesHandlerJavaLangObjectNull = placesHandler != null;
            if (placesHandlerJavaLangObjectNull) {
                if (this.mPlacesHandlerOnClick == null) {
                    this.mPlacesHandlerOnClick = new OnClickListenerImpl();
                    placesHandlerChoosePickLocation = this.mPlacesHandlerOnClick.setValue(placesHandler);
                } else {
                    placesHandlerChoosePickLocation = this.mPlacesHandlerOnClick.setValue(placesHandler);
                }
            } else {
                placesHandlerChoosePickLocation = null;
            }
        } else {
            placesHandlerChoosePickLocation = null;
        }
        // Mask 57 is 32+16+8+1, meaning any change that touches the item's texts. Example: only
        // dropOffName notifies, giving flags 8. Mask 57 passes, 49 fails so the address is not
        // read, and 41 passes so the name is read. Later, only the name is written to the screen.
        if ((dirtyFlags & 57) != 0) {
            if ((dirtyFlags & 49) != 0) {
                boolean dispatchItemJavaLangObjectNull = dispatchItem != null;
                if (dispatchItemJavaLangObjectNull) {
                    dispatchItemDropOffAddress = dispatchItem.getDropOffAddress();
                } else {
                    dispatchItemDropOffAddress = null;
                }
            } else {
                dispatchItemDropOffAddress = null;
            }
            if ((dirtyFlags & 41) != 0) {
                boolean dispatchItemJavaLangObjectNull = dispatchItem != null;
                if (dispatchItemJavaLangObjectNull) {
                    dispatchItemDropOffName = dispatchItem.getDropOffName();
                } else {
                    dispatchItemDropOffName = null;
                }
            } else {
                dispatchItemDropOffName = null;
            }
        } else {
            dispatchItemDropOffName = null;
            dispatchItemDropOffAddress = null;
        }
        // The writes below reuse the same masks as the reads above, so a text that was not read is
        // never pushed to a view as null.
        if ((dirtyFlags & 34) != 0) {
            this.btnNext.setOnClickListener(listenerGotoNextPage);
            this.btnPrev.setOnClickListener(listenerGotoPreviousPage);
        }
        if ((dirtyFlags & 36) != 0) {
            this.btnSearch.setOnClickListener(placesHandlerChoosePickLocation);
            this.etAddress.setOnClickListener(placesHandlerChoosePickLocation);
        }
        if ((dirtyFlags & 41) != 0) {
            // The address edit field shows the item's drop-off name, while the details field below
            // shows the drop-off address.
            TextViewBindingAdapter.setText(this.etAddress, dispatchItemDropOffName);
        }
        if ((dirtyFlags & 49) != 0) {
            TextViewBindingAdapter.setText(this.etAddressDetails, dispatchItemDropOffAddress);
        }
        if ((dirtyFlags & 32) != 0) {
            // The watcher is attached only when bit 32 is set, which happens on the pass after
            // construction or after invalidateAll. Item changes alone do not add it again.
            TextViewBindingAdapter.setTextWatcher(this.etAddressDetails, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, this.etAddressDetailsListener);
        }
    }

    public static FragmentDropoffPointBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentDropoffPointBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and returns the binding created for its root view.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_dropoff_point, root, attachToRoot, bindingComponent);
    }

    public static FragmentDropoffPointBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentDropoffPointBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // The layout is inflated with no parent, so the root gets no layout parameters from a
        // container.
        return bind(inflater.inflate(R.layout.fragment_dropoff_point, null, false), bindingComponent);
    }

    public static FragmentDropoffPointBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentDropoffPointBinding bind(View view, DataBindingComponent bindingComponent) {
        // The layout's root view must carry this tag. Any other view is rejected with a
        // RuntimeException that names the tag it found.
        if ("layout/fragment_dropoff_point_0".equals(view.getTag())) {
            return new FragmentDropoffPointBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    static {
        // Maps the resource ids of views with no binding tag to their indexes 6 to 8 in the
        // bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.map, 6);
        sViewsWithIds.put(R.id.imageView2, 7);
        sViewsWithIds.put(R.id.textView2, 8);
    }
}
