/*
 * Shows the logged-in customer's dispatch jobs from the Realm database in a RealmRecyclerView,
 * narrowed by a three-entry spinner and sorted by descending jobId. filterJobs rebuilds both the
 * query and the NewDispatchAdapter whenever the selection changes. It keeps the query in a field
 * so the broadcast receiver can later rebuild the adapter with the same filter. The receiver
 * listens for job and job-sync broadcasts only between onStart and onStop. Item actions from the
 * adapter go either to the drawer listener (the parent fragment or the activity) or to a
 * JobInteractionActivity host.
 */
package com.od.dg.customer.operations.adapters;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.content.res.ResourcesCompat;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import co.moonmonkeylabs.realmrecyclerview.RealmRecyclerView;

import com.od.dg.customer.R;
import com.od.dg.customer.api.APIManager;
import com.od.dg.customer.api.JogetResponse;
import com.od.dg.customer.databinding.FragmentDispatchListBinding;
import com.od.dg.customer.fcm.MessageEvent;
import com.od.dg.customer.journey.JobInteractionActivity;
import com.od.dg.customer.model.Customer;
import com.od.dg.customer.model.Dispatch;
import com.od.dg.customer.model.Spinnable;
import com.od.dg.customer.model.SpinnableString;
import com.od.dg.customer.navigation.MenuType;
import com.od.dg.customer.navigation.OnDrawerFragmentsInteractionListener;
import com.od.dg.customer.utils.Alert;

import io.realm.RealmBasedRecyclerViewAdapter;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;

public class DispatchListFragment extends Fragment implements JogetResponse.ErrorListener, NewDispatchAdapter.OnNewDispatchItemInteractionListener {

    private View rootView;
    /**
     * Set in onAttach and cleared in onDetach, so the click handlers and item callbacks that use
     * it assume the fragment is attached.
     */
    private OnDrawerFragmentsInteractionListener mListener;
    private FragmentDispatchListBinding binding;
    /**
     * Nulled in onStop; the sync branch of the receiver treats null as a cue to build a fresh
     * adapter instead of refreshing one.
     */
    private RealmBasedRecyclerViewAdapter jobsAdapter;
    private RealmRecyclerView recyclerView;
    /**
     * Resolved once, when the fragment object is constructed, not on each query; filterJobs reads
     * its email ID as the customerId filter.
     */
    private Customer customer = Customer.getLoggedInCustomer(APIManager.INSTANCE.realm);
    /**
     * Holds the last filtered query built by filterJobs, so a sync broadcast rebuilds the list
     * with whichever filter the spinner currently shows.
     */
    private RealmQuery<Dispatch> query;

    /**
     * Stores the mode string under the "MODE" argument key; DispatchPagerFragment passes one of
     * the JobListingMode strings.
     */
    public static DispatchListFragment newInstance(String mode) {
        DispatchListFragment fragment = new DispatchListFragment();
        Bundle args = new Bundle();
        args.putString("MODE", mode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for onCreateOptionsMenu and onOptionsItemSelected to be called for this fragment.
        setHasOptionsMenu(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_dispatch_list, container, false);
        rootView = binding.getRoot();

        binding.setListener(mListener);
        binding.fabAddNewJob.setOnClickListener( view -> {
            mListener.gotoFragment(MenuType.NEW_REQUEST);
        });

        recyclerView = binding.rrvDispatch;

        // Loads the new/in-progress list (spinner position 0) straight away, which also sets the
        // query field before onStart registers the receiver that reads it.
        filterJobs(0);

        setupJobsFilterSpinner();

        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Object parentContext;

        // When nested, as inside DispatchPagerFragment's ViewPager, the parent fragment is the
        // listener rather than the activity.
        if (getParentFragment() != null){
            parentContext = getParentFragment();
        } else {
            parentContext = getActivity();
        }

        if (parentContext instanceof OnDrawerFragmentsInteractionListener) {
            mListener = (OnDrawerFragmentsInteractionListener) parentContext;
        } else {
            // Fails fast at attach time, so no later callback runs with an unset listener.
            throw new RuntimeException(context.toString()
                    + " must implement OnNewRequestNavigationListener");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        IntentFilter filter = new IntentFilter("com.od.dg.customer.JOB_NOTIFICATION");
        filter.addAction("com.od.dg.customer.JOB_SYNC_NOTIFICATION");
        getActivity().registerReceiver(notificationReceiver, filter);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Dropping the adapter here makes the first sync broadcast after the next onStart create a
        // new adapter from the stored query.
        jobsAdapter = null;
        getActivity().unregisterReceiver(notificationReceiver);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onErrorResponse(final Exception error) {
        // Posting to the UI thread means the Snackbar, which touches views, runs on the main
        // thread whichever thread reports the error.
        getActivity().runOnUiThread(() -> {
            showError(error.getLocalizedMessage());
        });
    }

    private void showError(String message) {
        final Snackbar snackbar = Snackbar.make(binding.rrvDispatch, message, Snackbar.LENGTH_LONG);
        // Looks up the Snackbar's internal text view by the support library's snackbar_text id so
        // its colour can be changed.
        TextView textView = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
        int textColor = ResourcesCompat.getColor(getResources(), R.color.colorSecondaryText, null);
        textView.setTextColor(textColor);
        snackbar.show();
    }

    @Override
    public void showJobDetails(Dispatch dispatch) {
        mListener.showJobDetails(MenuType.JOB_DETAILS, dispatch);
    }

    @Override
    public void showQuotations(View view, Dispatch dispatch) {
        // Quotation and cancel actions are handled only when the host is a JobInteractionActivity;
        // with any other host the tap does nothing.
        if (getActivity() instanceof JobInteractionActivity) {
            ((JobInteractionActivity)getActivity()).showQuotations(view, dispatch);
        }
    }

    @Override
    public void errorDidOccur(Exception error, Dispatch dispatch) {
        Alert.showAlert(getActivity(), "Error", error.getLocalizedMessage(), "OK", null, null, null);
    }

    @Override
    public void showFullJourney(View view, Dispatch dispatch) {
        mListener.showFullJourney(MenuType.JOB_FULL_JOURNEY, dispatch);
    }

    @Override
    public void cancelJob(View view, Dispatch dispatch) {
        if (getActivity() instanceof JobInteractionActivity) {
            ((JobInteractionActivity)getActivity()).cancelJob(view, dispatch);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.operations, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            case R.id.action_refresh:
                // Refresh does not re-query here; it sends an app-wide broadcast and reports the
                // item as handled by returning true.
                Intent intent = new Intent("com.od.dg.customer.APP_WAS_IN_BACKGROUND_NOTIFICATION");
                getActivity().sendBroadcast(intent);

                result = true;

                break;
            default:
                result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    private BroadcastReceiver notificationReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A job notification refreshes the list only for statuses "New" or
            // "ProvisionalAccepted" and only while the spinner shows position 0 (new jobs); other
            // statuses and filters are ignored.
            if (intent.getAction().equals("com.od.dg.customer.JOB_NOTIFICATION")) {
                MessageEvent event = intent.getParcelableExtra("notification");
                switch (event.jobStatus) {
                    case "New":
                    case "ProvisionalAccepted":
                        if (binding.jobFilter.getSelectedItemPosition() == 0) {
                            if (jobsAdapter != null) {
                                jobsAdapter.notifyDataSetChanged();
                            }
                        }
                        break;
                }
            } else if (intent.getAction().equals("com.od.dg.customer.JOB_SYNC_NOTIFICATION")) {
                if (jobsAdapter != null) {
                    jobsAdapter.notifyDataSetChanged();
                } else {
                    RealmResults<Dispatch> jobs = query.findAllSorted("jobId", Sort.DESCENDING);
                    jobsAdapter = new NewDispatchAdapter(getActivity(), jobs, true, true, DispatchListFragment.this);
                    recyclerView.setAdapter(jobsAdapter);
                }
            }

        }
    };

    /**
     * Entry positions 0, 1 and 2 match the cases in filterJobs; for example, picking "  DELIVERED
     * JOBS" (position 1) restricts the list to delivered statuses.
     */
    protected void setupJobsFilterSpinner() {
        ArrayList<Spinnable> spinnerItems = new ArrayList<>();
        spinnerItems.add(new SpinnableString("  NEW JOBS"));
        spinnerItems.add(new SpinnableString("  DELIVERED JOBS"));
        spinnerItems.add(new SpinnableString("  CANCELLED JOBS"));
        JobsFilterAdapter jobsFilterAdapter = new JobsFilterAdapter(getActivity(), spinnerItems);
        binding.jobFilter.setAdapter(jobsFilterAdapter);

        binding.jobFilter.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                filterJobs(position);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Always starts from the customer's non-dirty jobs, then adds a status filter by spinner
     * position; any position other than 0 to 2 leaves only the customer and isDirty conditions.
     */
    protected void filterJobs(int option) {
        // findAll().where() turns the base results back into a query so the status condition can
        // be chained onto it.
        query = APIManager.INSTANCE.realm.where(Dispatch.class)
                .equalTo("customerId", customer.getEmailID())
                .equalTo("isDirty", false).findAll().where();
        switch (option) {
            case 0:
                query = query.in("status", Dispatch.DispatchStatus.newOrInProgress());
                break;
            case 1:
                query =  query.in("status", Dispatch.DispatchStatus.delivered());
                break;
            case 2:
                query =  query.in("status", Dispatch.DispatchStatus.cancelled());
                break;
            default:
                // Do nothing.
        }
        RealmResults<Dispatch> jobs = query.findAllSorted("jobId", Sort.DESCENDING);

        // A new adapter is created on every filter change instead of swapping the data, and it
        // replaces the field the receiver refreshes.
        jobsAdapter = new NewDispatchAdapter(getActivity(),
                jobs, true, true, DispatchListFragment.this);
        recyclerView.setAdapter(jobsAdapter);
    }
}
