/*
 * Shows a dialog listing a job's quotes. newInstance stores the job id in the arguments.
 * onCreateView reads the id back, queries Realm for the matching quote records and binds them to
 * the dialog's RecyclerView through a PriceQuotesAdapter, which also gets the job itself. The host
 * activity is cast to the adapter's listener, so showing the dialog from any other activity throws
 * a ClassCastException.
 */
package com.od.dg.customer.operations.adapters;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.od.dg.customer.R;
import com.od.dg.customer.api.APIManager;
import com.od.dg.customer.databinding.QuotesDialogFragmentBinding;
import com.od.dg.customer.model.Dispatch;
import com.od.dg.customer.model.TransporterDispatch;

import io.realm.RealmResults;

/**
 * Lists a job's quotes; accepting one goes to the host activity, which must implement
 * PriceQuotesAdapter.OnQuoteItemInteractionListener.
 */
public class PriceQuotesDialogFragment extends DialogFragment {

    /**
     * Bundle key shared by newInstance and onCreateView.
     */
    private static final String ARG_JOB_ID = "JOB_ID";

    public static PriceQuotesDialogFragment newInstance(String jobId) {
        PriceQuotesDialogFragment fragment = new PriceQuotesDialogFragment();
        Bundle args = new Bundle();
        args.putString(ARG_JOB_ID, jobId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getArguments() is null unless the fragment was built through newInstance, so this line
        // throws for a fragment built any other way.
        String jobId = getArguments().getString(ARG_JOB_ID);
        // The quotes are the job's current provisional selections, the records that
        // TransporterDispatch.availableTransporters counts.
        RealmResults<TransporterDispatch> quotes = APIManager.INSTANCE.realm.where(TransporterDispatch.class)
                .equalTo("jobId", jobId)
                .equalTo("selectionStatus", "Provisional Selection")
                .equalTo("isDirty", false).findAll();

        // attachToRoot is false because the dialog adds the returned root itself.
        QuotesDialogFragmentBinding binding = DataBindingUtil.inflate(inflater, R.layout.quotes_dialog_fragment, container, false);
        // The quotes and the job are both read from the same APIManager Realm instance.
        binding.recyclerView.setAdapter(new PriceQuotesAdapter(getActivity(), quotes, true, true,
                (PriceQuotesAdapter.OnQuoteItemInteractionListener) getActivity(),
                Dispatch.jobForId(APIManager.INSTANCE.realm, jobId)));
        return binding.getRoot();
    }
}
