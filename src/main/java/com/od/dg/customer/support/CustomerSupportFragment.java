/*
 * Lists support personnel in a RealmRecyclerView and sends each row's call, SMS and email actions
 * to the host activity, which onAttach requires to implement OnSupportItemInteractionListener.
 * onCreate starts an asynchronous fetch. On success it builds a CustomerSupportAdapter over the
 * results and sets it on the list; on failure it shows an alert. The adapter, recyclerView and
 * supportPeople fields are shared between the callbacks: a rebuilt view is given the existing
 * adapter, and onResume either creates an adapter from whatever results are held or refreshes the
 * current one.
 */
package com.od.dg.customer.support;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.moonmonkeylabs.realmrecyclerview.RealmRecyclerView;

import com.od.dg.customer.R;
import com.od.dg.customer.model.SupportPerson;
import com.od.dg.customer.utils.Alert;
import com.od.dg.customer.utils.Utils;

import io.realm.RealmResults;

/**
 * A fragment representing a list of support personnel.
 */
public class CustomerSupportFragment
        extends Fragment
{

    CustomerSupportAdapter adapter;
    RealmRecyclerView recyclerView;

    RealmResults<SupportPerson> supportPeople;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The fetch answers after onResume, so the adapter built there shows no rows until this
        // callback gives the list its results.
        SupportPerson.fetchSupportPersonnels((o) -> {
            // The callback hands back an untyped result, which is cast here to the Realm results.
            supportPeople = (RealmResults<SupportPerson>) o;
            // Replaces any adapter that onResume built before the data arrived.
            adapter = new CustomerSupportAdapter(getActivity(), supportPeople, true, true, mListener);
            recyclerView.setAdapter(adapter);
        }, (e) -> {
            Alert.showAlert(getActivity(), "Data Sync Error", Utils.getMessage(e), "OK");
        });
    }

    /**
     * The framework recreates fragments through this public no-argument constructor.
     */
    public CustomerSupportFragment()
    {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_customer_support, container, false);
        recyclerView = (RealmRecyclerView) view.findViewById(R.id.rrvSupport);
        // A view made again for this fragment shows the adapter it already has.
        if (adapter != null) recyclerView.setAdapter(adapter);
        return view;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        if (adapter == null)
        {
            // supportPeople is still null if the fetch has not answered, so the list stays empty
            // until the fetch callback sets a new adapter.
            adapter = new CustomerSupportAdapter(getActivity(), supportPeople, true, true, mListener);
            recyclerView.setAdapter(adapter);
        }
        else
        {
            adapter.notifyDataSetChanged();
        }
    }


    private CustomerSupportAdapter.OnSupportItemInteractionListener mListener;

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        if (context instanceof CustomerSupportAdapter.OnSupportItemInteractionListener)
        {
            // onAttach runs before onCreate, so every adapter built later gets this listener.
            mListener = (CustomerSupportAdapter.OnSupportItemInteractionListener) context;
        }
        else
        {
            throw new RuntimeException(context.toString()
                    + " must implement OnSupportItemInteractionListener");
        }
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
        mListener = null;
    }


}
