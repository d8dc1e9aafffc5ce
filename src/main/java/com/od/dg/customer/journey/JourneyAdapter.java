/*
 * Feeds a RecyclerView with journey milestones separated by arrow rows. Even positions become
 * milestone rows, bound to the milestone at position/2 together with the listener and the
 * dispatch. Odd positions become arrow rows and get no data bound. The milestone list, dispatch
 * and listener are all kept from the constructor.
 */
package com.od.dg.customer.journey;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.od.dg.customer.R;
import com.od.dg.customer.databinding.JourneyArrowItemBinding;
import com.od.dg.customer.databinding.JourneyMilestoneItemBinding;
import com.od.dg.customer.model.Dispatch;
import com.od.dg.customer.model.Mappable;
import com.od.dg.customer.operations.adapters.DataBindViewHolder;

import java.util.ArrayList;

public class JourneyAdapter extends RecyclerView.Adapter<DataBindViewHolder> {
    /**
     * This is the caller's list itself, so later edits to it show up once the adapter is notified.
     */
    ArrayList<Mappable> mJourney;
    OnJourneyItemInteractionListener mListener;
    Dispatch mDispatch;

    public JourneyAdapter(ArrayList<Mappable> items, Dispatch dispatch, OnJourneyItemInteractionListener listener) {
        mJourney = items;
        mListener = listener;
        mDispatch = dispatch;
    }

    @Override
    public DataBindViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        ViewDataBinding dataBinding;
        // Stays null for any view type other than 0 or 1; getItemViewType only produces those two.
        DataBindViewHolder viewHolder = null;

        switch (viewType) {
            case 0:
                dataBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                        R.layout.journey_milestone_item, parent, false);
                viewHolder = new MileStoneViewHolder(dataBinding);
                break;
            case 1:
                dataBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                        R.layout.journey_arrow_item, parent, false);
                viewHolder = new ArrowViewHolder(dataBinding);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(DataBindViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        switch (viewType) {
            case 0:
                JourneyMilestoneItemBinding binding = (JourneyMilestoneItemBinding) holder.getViewDataBinding();
                // Halving the position skips the arrows: position 4 binds milestone 2, and
                // positions 1 and 3 are arrows.
                binding.setMilestone(mJourney.get(position/2));
                binding.setListener(mListener);
                binding.setDispatch(mDispatch);
                break;
        }
    }

    // Milestones at even positions, arrows between them at odd positions
    @Override
    public int getItemCount() {
        // Three milestones give 3 + 2 = 5 rows laid out as M A M A M. An empty list gives -1.
        return mJourney.size() + (mJourney.size() - 1);
    }

    @Override
    public int getItemViewType(int position) {
        // The values 0 and 1 must stay in step with the cases in onCreateViewHolder and
        // onBindViewHolder.
        return position % 2 == 0 ? 0 : 1;
    }


    /**
     * The cast assumes the binding was inflated from the milestone layout, which
     * onCreateViewHolder does for type 0.
     */
    public class MileStoneViewHolder extends DataBindViewHolder {
        JourneyMilestoneItemBinding binding;
        public MileStoneViewHolder(ViewDataBinding viewDataBinding) {
            super(viewDataBinding);
            binding = (JourneyMilestoneItemBinding) viewDataBinding;
        }
    }

    public class ArrowViewHolder extends DataBindViewHolder {
        JourneyArrowItemBinding binding;
        public ArrowViewHolder(ViewDataBinding viewDataBinding) {
            super(viewDataBinding);
            binding = (JourneyArrowItemBinding) viewDataBinding;
        }
    }

    /**
     * Implemented by the host screen and handed into each milestone binding, so the layout can
     * report the tapped view and its milestone.
     */
    public interface OnJourneyItemInteractionListener {
        void onJourneyItemInteraction(View view, Mappable milestone);
    }
}
