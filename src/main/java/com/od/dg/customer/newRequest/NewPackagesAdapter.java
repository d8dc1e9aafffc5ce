/*
 * Shows the draft dispatch's packages in a Realm-backed recycler list, one data-bound row per
 * DispatchItem. Each row's binding receives the item at its position and the interaction listener,
 * so events wired in the row layout reach that listener. A swipe-dismiss goes to the base adapter
 * first and is then reported to the listener by position. The constructor casts its context to
 * Activity, so it must be given an Activity.
 */
package com.od.dg.customer.newRequest;

import android.app.Activity;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.od.dg.customer.R;
import com.od.dg.customer.databinding.NewPackageListItemBinding;
import com.od.dg.customer.model.DispatchItem;
import com.od.dg.customer.operations.adapters.RealmDataBindViewHolder;

import io.realm.RealmBasedRecyclerViewAdapter;
import io.realm.RealmResults;

public class NewPackagesAdapter extends RealmBasedRecyclerViewAdapter<DispatchItem, NewPackagesAdapter.NewPackageViewHolder> {
    private Activity context = null;
    private OnNewPackageInteractionListener mListener = null;

    public interface OnNewPackageInteractionListener {
        void onNewPackageItemInteraction(View view, DispatchItem dispatchItem);
        void didRemovePackage(int position);
    }

    public NewPackagesAdapter(@NonNull Context context, @Nullable RealmResults<DispatchItem> realmResults, boolean automaticUpdate, boolean animateResults, OnNewPackageInteractionListener listener) {
        super(context, realmResults, automaticUpdate, animateResults);
        this.mListener = listener;
        // The cast throws ClassCastException for a context that is not an Activity, such as the
        // application context.
        this.context = (Activity) context;
    }

    @Override
    public NewPackageViewHolder onCreateRealmViewHolder(ViewGroup viewGroup, int viewType) {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.new_package_list_item, viewGroup, false);
        return new NewPackageViewHolder(binding);
    }

    @Override
    public void onBindRealmViewHolder(NewPackageViewHolder newPackageViewHolder, int position) {
        NewPackageListItemBinding binding = newPackageViewHolder.binding;
        // realmResults is the base adapter's copy of the results given to the constructor; the
        // item is read at bind time, so a recycled holder shows whatever item now sits at this
        // position.
        binding.setDispatchItem(realmResults.get(position));
        binding.setListener(this.mListener);
    }

    @Override
    public void onItemSwipedDismiss(int position) {
        super.onItemSwipedDismiss(position);
        // Runs after the base handling, so the listener is told the position that was just
        // dismissed.
        mListener.didRemovePackage(position);
    }

    public static class NewPackageViewHolder extends RealmDataBindViewHolder {
        protected NewPackageListItemBinding binding;

        public NewPackageViewHolder(ViewDataBinding binding) {
            super(binding);
            // The cast holds because onCreateRealmViewHolder always inflates
            // new_package_list_item, whose generated binding is this type.
            this.binding = (NewPackageListItemBinding) binding;
        }
    }
}
