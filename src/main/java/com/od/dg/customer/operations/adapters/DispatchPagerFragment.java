/*
 * Hosts three DispatchListFragment pages in a ViewPager with a TabLayout, labelled New, Delivered
 * and Cancelled from JobListingMode. It acts as the OnDrawerFragmentsInteractionListener for those
 * child pages. Job-detail and full-journey requests are passed up to its own listener, which is
 * the parent fragment or the activity. Its other listener methods have empty bodies. Its floating
 * button requests the new-request screen through that same listener.
 */
package com.od.dg.customer.operations.adapters;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.od.dg.customer.R;
import com.od.dg.customer.model.Dispatch;
import com.od.dg.customer.model.DispatchItem;
import com.od.dg.customer.model.Profileable;
import com.od.dg.customer.navigation.MenuType;
import com.od.dg.customer.navigation.OnDrawerFragmentsInteractionListener;

public class DispatchPagerFragment extends Fragment implements OnDrawerFragmentsInteractionListener {

    ViewPager mViewPager;
    TabLayout tabbar;
    View rootView;

    /**
     * Set in onAttach and cleared in onDetach; the forwarding methods below depend on it being
     * non-null.
     */
    private OnDrawerFragmentsInteractionListener mListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_goods_info, container, false);
        mViewPager = (ViewPager) rootView.findViewById(R.id.pager);
        // Child pages use the child fragment manager, which makes this fragment their parent
        // fragment and so the listener they pick in onAttach.
        mViewPager.setAdapter(new ViewPagerAdapter(getChildFragmentManager()));

        tabbar = (TabLayout) rootView.findViewById(R.id.etAddress);
        tabbar.setupWithViewPager(mViewPager);

        FloatingActionButton fab = (FloatingActionButton) rootView.findViewById(R.id.btnSearch);
        fab.setOnClickListener( view -> {
            mListener.gotoFragment(MenuType.NEW_REQUEST);
        });

        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Object parentContext;

        // Prefers the parent fragment over the activity, matching the lookup in
        // DispatchListFragment, and throws if neither implements the listener.
        if (getParentFragment() != null){
            parentContext = getParentFragment();
        } else {
            parentContext = getActivity();
        }

        if (parentContext instanceof OnDrawerFragmentsInteractionListener) {
            mListener = (OnDrawerFragmentsInteractionListener) parentContext;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnNewRequestNavigationListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * This class is a representation of the job listing modes.
     */
    public enum JobListingMode {
        /**
         * Each constant carries its display text, used both as a tab title and as the mode
         * argument for the page.
         */
        NEW("New"),
        DELIVERED("Delivered"),
        CANCELLED("Cancelled");

        private final String status;

        JobListingMode(String status) {
            this.status = status;
        }

        @Override
        public String toString() {
            return this.status;
        }

        /**
         * Matches ignoring case, so "delivered" gives DELIVERED; it returns null when no status
         * matches, including when text is null.
         */
        public static JobListingMode fromString(String text) {
            for (JobListingMode mode : JobListingMode.values()) {
                if (mode.status.equalsIgnoreCase(text)) {
                    return mode;
                }
            }
            return null;
        }
    }

    /**
     * This class implements the ViewPagerAdapter.
     */
    public class ViewPagerAdapter extends FragmentPagerAdapter {

        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Three pages, matching cases 0 to 2 in getItem and getPageTitle.
            return 3;
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            switch (position){
                case 0:
                    // Each page gets its mode via newInstance, which stores it under the "MODE"
                    // argument.
                    fragment = DispatchListFragment.newInstance(JobListingMode.NEW.toString());
                    break;
                case 1:
                    fragment = DispatchListFragment.newInstance(JobListingMode.DELIVERED.toString());
                    break;
                case 2:
                    fragment = DispatchListFragment.newInstance(JobListingMode.CANCELLED.toString());
                    break;
                default:
                    //Do nothing
            }
            // Returns null for any position outside 0 to 2.
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position){
            String title = null;
            switch (position){
                case 0:
                    title = JobListingMode.NEW.toString();
                    break;
                case 1:
                    title = JobListingMode.DELIVERED.toString();
                    break;
                case 2:
                    title = JobListingMode.CANCELLED.toString();
            }
            // Returns null for positions outside 0 to 2, the same range getCount allows.
            return title;
        }
    }

    @Override
    public void gotoPreviousFragment(Fragment currentFragment) {

    }

    @Override
    public void gotoFragment(MenuType menu) {

    }

    /**
     * Requests from the child list pages are passed straight up the chain unchanged, so the host
     * that owns this pager handles the navigation.
     */
    @Override
    public void showJobDetails(MenuType menu, Dispatch dispatch) {
        mListener.showJobDetails(menu, dispatch);
    }

    @Override
    public void showFullJourney(MenuType menu, Dispatch dispatch) {
        mListener.showFullJourney(menu, dispatch);
    }

    @Override
    public void addNewPackage() {

    }

    @Override
    public void showPackage(DispatchItem dispatchItem) {

    }

    @Override
    public void makeCall(Profileable phoneNumber) {

    }

    @Override
    public void sendSMS(Profileable phoneNumber) {

    }

    @Override
    public void sendEmail(Profileable emailAddress) {

    }
}
