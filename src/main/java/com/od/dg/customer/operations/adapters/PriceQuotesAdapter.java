/*
 * Shows a Realm-backed list of transporter quotes for one dispatch. Each row is bound to its
 * quote, the shared listener and the dispatch given at construction. It then looks up the quoting
 * Transporter synchronously in the shared Realm instance and binds it too, so the layout can show
 * transporter details next to the quote. The row layout reports the chosen transporter through the
 * listener.
 */
package com.od.dg.customer.operations.adapters;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.od.dg.customer.R;
import com.od.dg.customer.api.APIManager;
import com.od.dg.customer.databinding.QuoteItemBinding;
import com.od.dg.customer.model.Dispatch;
import com.od.dg.customer.model.Transporter;
import com.od.dg.customer.model.TransporterDispatch;

import io.realm.RealmBasedRecyclerViewAdapter;
import io.realm.RealmResults;

public class PriceQuotesAdapter extends RealmBasedRecyclerViewAdapter<TransporterDispatch, PriceQuotesAdapter.MemberViewHolder> {

    /**
     * This listener is bound into every row.
     */
    OnQuoteItemInteractionListener mListener;
    /**
     * The same dispatch is shown on every row; the adapter never changes it.
     */
    private Dispatch mDispatch;

    public PriceQuotesAdapter(@NonNull Context context,
                                  @Nullable RealmResults<TransporterDispatch> data,
                                  boolean automaticUpdate,
                                  boolean animateIdType,
                                  OnQuoteItemInteractionListener listener,
                                  Dispatch dispatch) {

        super(context, data, automaticUpdate, animateIdType);
        mListener = listener;
        mDispatch = dispatch;
    }

    @Override
    public PriceQuotesAdapter.MemberViewHolder onCreateRealmViewHolder(ViewGroup viewGroup, int viewType) {
        // The row is not attached to the parent because the RecyclerView adds it.
        ViewDataBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(viewGroup.getContext()),
                R.layout.quote_item,
                viewGroup,
                false);


        return new PriceQuotesAdapter.MemberViewHolder(binding);
    }

    @Override
    public void onBindRealmViewHolder(PriceQuotesAdapter.MemberViewHolder holder, int position) {
        final QuoteItemBinding binding = holder.binding;
        final TransporterDispatch transporterDispatch = realmResults.get(position);

        binding.setTransporterDispatch(transporterDispatch);
        binding.setListener(mListener);
        binding.setDispatch(mDispatch);

        // The lookup runs only for a non-null quote.
        if (transporterDispatch != null) {
            // transporters are keyed by their e-mail address
            Transporter transporter = APIManager.INSTANCE.realm.where(Transporter.class)
                    .equalTo("emailID", transporterDispatch.transporterId)
                    .findFirst();

            binding.setTransporter(transporter);
        }
    }

    public static class MemberViewHolder extends RealmDataBindViewHolder {

        protected QuoteItemBinding binding;

        public MemberViewHolder(ViewDataBinding viewDataBinding) {
            super(viewDataBinding);
            // The cast relies on the holder only being built from the quote_item binding.
            this.binding = (QuoteItemBinding) viewDataBinding;
        }
    }

    /**
     * The row layout calls this with the transporter the user confirms.
     */
    public interface OnQuoteItemInteractionListener {
        void onConfirmTransporter(View view, Transporter transporter);
    }
}
