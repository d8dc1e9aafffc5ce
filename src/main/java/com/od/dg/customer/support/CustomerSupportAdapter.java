/*
 * Shows SupportPerson rows from Realm results in a RecyclerView through data binding. The Realm
 * base adapter asks onCreateRealmViewHolder for a holder built on the support_person_list_item
 * layout. onBindRealmViewHolder then fills that holder with the person at the row's position and
 * with the interaction listener. That way the layout's call, SMS and email actions reach whoever
 * implements OnSupportItemInteractionListener.
 */
package com.od.dg.customer.support;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.od.dg.customer.R;
import com.od.dg.customer.databinding.SupportPersonListItemBinding;
import com.od.dg.customer.model.Profileable;
import com.od.dg.customer.model.SupportPerson;
import com.od.dg.customer.operations.adapters.RealmDataBindViewHolder;

import io.realm.RealmBasedRecyclerViewAdapter;
import io.realm.RealmResults;

/**
 * Adapter that can display a {@link SupportPerson}
 */
public class CustomerSupportAdapter
        extends
        RealmBasedRecyclerViewAdapter<SupportPerson, CustomerSupportAdapter.SupportPersonViewHolder>
{

    /**
     * Handler given to every bound row; the constructor sets it once.
     */
    CustomerSupportAdapter.OnSupportItemInteractionListener mListener;


    public CustomerSupportAdapter(@NonNull Context context, @Nullable RealmResults<SupportPerson> data, boolean automaticUpdate, boolean animateIdType,
                                  OnSupportItemInteractionListener listener)
    {
        // The results and both flags go unchanged to the Realm base adapter, which holds them as
        // realmResults.
        super(context, data, automaticUpdate, animateIdType);
        mListener = listener;
    }


    @Override
    public SupportPersonViewHolder onCreateRealmViewHolder(ViewGroup viewGroup, int viewType)
    {
        // attachToRoot is false because the RecyclerView adds the item view itself. The binding's
        // concrete type follows from this layout, and the holder's constructor relies on that when
        // it casts.
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()),
                R.layout.support_person_list_item, viewGroup, false);

        return new SupportPersonViewHolder(binding);
    }

    @Override
    public void onBindRealmViewHolder(SupportPersonViewHolder viewHolder, int position)
    {
        // realmResults is the field inherited from the base adapter, indexed by the RecyclerView
        // position.
        SupportPerson support = realmResults.get(position);
        SupportPersonListItemBinding binding = (SupportPersonListItemBinding) viewHolder.binding;
        binding.setSupport(support);
        binding.setHandler(mListener);
    }

    public static class SupportPersonViewHolder
            extends RealmDataBindViewHolder
    {

        protected SupportPersonListItemBinding binding;


        public SupportPersonViewHolder(ViewDataBinding viewDataBinding)
        {
            super(viewDataBinding);
            binding = (SupportPersonListItemBinding) viewDataBinding;
        }

    }

    /**
     * Receives a row's call, SMS and email actions through the binding's handler variable; the
     * activity hosting CustomerSupportFragment implements it.
     */
    public interface OnSupportItemInteractionListener
    {

        void makeCall(Profileable supportPerson);

        void sendSMS(Profileable supportPerson);

        void sendEmail(Profileable supportPerson);
    }

}
