/*
 * Shows a Realm-backed list of dispatches, one data-bound row each, and routes row taps back to a
 * host listener. Creating a row inflates the item layout into a holder. Binding gives the row its
 * dispatch, the shared listener and a fresh handler, then starts two asynchronous lookups, total
 * distance and most suitable transporter. Each result is written only if the row still shows the
 * dispatch it was started for. The handler opens quotations for a provisional dispatch that has
 * quotes, and the popup menu offers cancelling the job.
 */
package com.od.dg.customer.operations.adapters;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;

import com.od.dg.customer.R;
import com.od.dg.customer.api.JogetResponse;
import com.od.dg.customer.databinding.NewDispatchListItemBinding;
import com.od.dg.customer.journey.DispatchHandler;
import com.od.dg.customer.model.Dispatch;
import com.od.dg.customer.model.Transporter;
import com.od.dg.customer.model.TransporterDispatch;

import io.realm.RealmBasedRecyclerViewAdapter;
import io.realm.RealmResults;

public class NewDispatchAdapter extends RealmBasedRecyclerViewAdapter<Dispatch, NewDispatchAdapter.DispatchViewHolder> {

    /**
     * Set once in the constructor and shared by every row: it is bound into each layout, used by
     * the handler and popup menu, and receives lookup errors.
     */
    private OnNewDispatchItemInteractionListener mListener;

    public NewDispatchAdapter(
            @NonNull Context context,
            @Nullable RealmResults<Dispatch> data,
            boolean automaticUpdate,
            boolean animateIdType,
            OnNewDispatchItemInteractionListener listener) {

        // The update and animation flags go to the Realm base adapter unchanged.
        super(context, data, automaticUpdate, animateIdType);
        mListener = listener;
    }

    @Override
    public DispatchViewHolder onCreateRealmViewHolder(ViewGroup viewGroup, int viewType) {

        // The row is not attached to the parent here because the RecyclerView adds it itself.
        ViewDataBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(viewGroup.getContext()),
                R.layout.new_dispatch_list_item,
                viewGroup,
                false);

        return new DispatchViewHolder(binding);

    }

    @Override
    public void onBindRealmViewHolder(DispatchViewHolder dispatchViewHolder, int position) {

        final NewDispatchListItemBinding binding = dispatchViewHolder.binding;
        // realmResults is held by the base adapter, and position indexes it directly.
        final Dispatch dispatch = realmResults.get(position);

        binding.setDispatch(dispatch);
        binding.setListener(mListener);
        binding.setHandler(new NewDispatchHandler());

        // The callback may arrive after the holder has been reused, so the dispatch is captured as
        // final and compared by identity.
        dispatch.calculateTotalDistance(new JogetResponse.Listener<Long>() {
            @Override
            public void onResponse(Long response) {
                // distance arrives in metres
                String strDistance = String.format("%.02f km", ((float) response / 1000));
                // For example, 2500 metres is shown as "2.50 km". A row recycled for another
                // dispatch meanwhile keeps its own.
                if (binding.getDispatch() == dispatch)
                    binding.tvDistance.setText(strDistance);
            }
        });

        dispatch.getMostSuitableTransporter(new JogetResponse.Listener<Transporter>() {
            @Override
            public void onResponse(Transporter transporter) {
                // This uses the same identity check as the distance, so a late transporter cannot
                // overwrite a reused row.
                if (binding.getDispatch() == dispatch)
                    binding.setTransporter(transporter);
            }

        }, new JogetResponse.ErrorListener() {
            @Override
            public void onErrorResponse(Exception error) {
                // Errors skip the identity check and are always reported with the dispatch from
                // the original bind.
                mListener.errorDidOccur(error, dispatch);
            }
        });
    }

    public class NewDispatchHandler extends DispatchHandler {

        @Override
        public void performAction(View view, Dispatch dispatch) {

            // Only PROVISIONAL is handled; a tap on a dispatch in any other status does nothing.
            switch (Dispatch.DispatchStatus.fromString(dispatch.status)) {
                case PROVISIONAL:
                    // With zero available transporters the tap is ignored, so quotations open only
                    // when at least one quote exists.
                    long nQuotes = TransporterDispatch.availableTransporters(dispatch);
                    if (nQuotes > 0) {
                        mListener.showQuotations(view, dispatch);
                    }
                    break;
            }
        }

        /**
         * This delegates to the outer adapter, which supplies the Context the popup menu needs.
         */
        public void showContextMenu(View view, Dispatch item) { createContextMenu(view, item);}
    }


    public void createContextMenu(final View view, final Dispatch dispatch) {

        // The menu is anchored to the tapped view.
        PopupMenu menu = new PopupMenu(getContext(), view);
        menu.inflate(R.menu.customer_job_menu);

        menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch(item.getItemId()){
                    case R.id.cancel_job:
                        mListener.cancelJob(view, dispatch);
                        break;
                }
                // False is returned for every item, including cancel_job, so the click is not
                // reported as consumed.
                return false;
            }
        });

        menu.show();
    }

    public static class DispatchViewHolder extends RealmDataBindViewHolder {

        protected NewDispatchListItemBinding binding;

        public DispatchViewHolder(ViewDataBinding viewDataBinding) {
            super(viewDataBinding);
            // The cast relies on the holder only ever being built from the new_dispatch_list_item
            // binding.
            this.binding = (NewDispatchListItemBinding) viewDataBinding;
        }
    }

    /**
     * This is implemented by the host; the row layout and this adapter call it for user actions
     * and for errors.
     */
    public interface OnNewDispatchItemInteractionListener {

        void showQuotations(View v, Dispatch dispatch);
        void showFullJourney(View v, Dispatch dispatch);
        void showJobDetails(Dispatch dispatch);
        void cancelJob(View v, Dispatch dispatch);
        void errorDidOccur(Exception e, Dispatch dispatch);
    }
}
