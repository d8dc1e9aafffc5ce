/*
 * Runs a two-page wizard for creating a new dispatch request: page 0 is a PickupPointFragment,
 * page 1 a PackageListFragment, and both edit one Realm-backed temporary Dispatch that the pages
 * read through getTempDispatch. Tapping next on page 1 starts a chain of server calls. First the
 * dispatch itself is created (submitDispatchRequest then postSubmission). Then each unsynced
 * package is sent (submitDispatchItems and submitDispatchItem). Once every package is synced, a
 * transporter search runs (commitDispatch), and postJobCommit finishes and returns to the previous
 * fragment. The isTemp/isSynced flags let a retry resume at the first unfinished stage, and
 * isRequestInProgress blocks a second chain while one runs.
 */
package com.od.dg.customer.newRequest;

import android.content.Context;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.dd.CircularProgressButton;
import com.od.dg.customer.R;
import com.od.dg.customer.api.API;
import com.od.dg.customer.api.APIManager;
import com.od.dg.customer.api.CUDResponse;
import com.od.dg.customer.api.DispatchResponse;
import com.od.dg.customer.api.JogetJSONObject;
import com.od.dg.customer.api.JogetResponse;
import com.od.dg.customer.model.Dispatch;
import com.od.dg.customer.model.DispatchItem;
import com.od.dg.customer.model.DispatchJogetExt;
import com.od.dg.customer.navigation.OnDrawerFragmentsInteractionListener;
import com.od.dg.customer.operations.adapters.FCMActivity;
import com.od.dg.customer.utils.Alert;
import com.od.dg.customer.utils.RealmDataBinding;
import com.od.dg.customer.utils.Utils;

import io.realm.Realm;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.json.JSONException;

@EFragment(R.layout.fragment_new_request)
public class NewRequestParentFragment extends Fragment implements OnNewRequestNavigationListener {

    @ViewById(R.id.newRequestPager)
    public ViewPager viewPager;
    /**
     * Host activity callbacks; set in onAttach and cleared in onDetach, so it is null while the
     * fragment is detached.
     */
    private OnDrawerFragmentsInteractionListener mListener;

    /**
     * The dispatch being edited; postJobCommit sets it to null once the job is committed.
     */
    private Dispatch curDispatch;

    /**
     * Set when page 1 starts a submission and cleared by postJobCommit and by every failure path,
     * so repeated taps during a request start nothing new.
     */
    boolean isRequestInProgress = false;

    @AfterViews
    public void init() {
        // Child fragment manager because the pages are nested; the pager tags them
        // "android:switcher:<pager id>:<position>", which showProgress and the save helpers rely
        // on to find them.
        ViewPagerAdapter pagerAdapter = new ViewPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);

        //create a temp dispatch
        curDispatch = Dispatch.getTempInstance(APIManager.INSTANCE.realm);
        // This binding listener is removed again in postJobCommit or onDestroy.
        curDispatch.addChangeListener(RealmDataBinding.FACTORY.create());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnDrawerFragmentsInteractionListener) {
            mListener = (OnDrawerFragmentsInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnDrawerFragmentsInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // curDispatch is null after a successful commit, and the isValid check skips objects that
        // are no longer valid in Realm.
        if (curDispatch != null) {
            if (curDispatch.isValid())
                curDispatch.removeChangeListeners();
        }
    }

    @Override
    public void gotoNextPage(View view) {
        // The page saves its input first, then validates; if validation fails nothing else happens
        // and the pager stays put.
        if (saveAndValidateCurrentPage()) {
            switch (viewPager.getCurrentItem()) {
                case 0:
                    viewPager.setCurrentItem(1, true);
                    break;
                case 1://submit dispatchRequest to Joget
                    if (!isRequestInProgress) {
                        isRequestInProgress = true;
                        showProgress(1);

                        // Stages are chosen from stored flags. Example: if the job was created but
                        // the second of three packages failed, the dispatch is no longer temp and
                        // every package except the second is synced, so the retry goes straight to
                        // submitDispatchItems, which sends only that package.
                        if (curDispatch.isTemp && !curDispatch.isSynced) {
                            //if active curDispatch has not been submitted yet, submit
                            submitDispatchRequest();
                        } else if (!hasAllDispatchItemsSynced()) {
                            //submit packages
                            submitDispatchItems();
                        } else {
                            commitDispatch();
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public void gotoPreviousPage(View view) {
        // Saves without validating, so going back is never blocked by incomplete input.
        saveCurrentPage();
        switch (viewPager.getCurrentItem()) {
            case 0:
                mListener.gotoPreviousFragment(this);
                break;
            case 1:
                viewPager.setCurrentItem(0, true);
                break;
        }
    }

    @Override
    public void addNewPackage(View view) {
        mListener.addNewPackage();
    }

    @Override
    public void showPackage(DispatchItem dispatchItem) {
        mListener.showPackage(dispatchItem);
    }

    private void submitDispatchRequest() {
        final DispatchJogetExt dispatchJoget = curDispatch.toJogetEnvelope();
        // The mode marks this envelope as a new dispatch for the request; every callback below
        // resets it to NONE.
        dispatchJoget.jogetCUDMode = DispatchJogetExt.CUDMode.NEW_DISPATCH;

        final String url = API.urlDispatchRequest();
        APIManager.INSTANCE.performJogetCURDOperation(url, dispatchJoget,
                DispatchResponse.class,
                new JogetResponse.Listener<CUDResponse>() {
                    @Override
                    public void onResponse(final CUDResponse response) {
                        dispatchJoget.jogetCUDMode = DispatchJogetExt.CUDMode.NONE;
                        if (response.isSuccess()) {
                            // postSubmission writes to the shared Realm and starts the next stage,
                            // so it is posted to the UI thread.
                            getActivity().runOnUiThread(() -> postSubmission((DispatchResponse) response));
                        } else {
                            showProgress(CircularProgressButton.ERROR_STATE_PROGRESS);
                            isRequestInProgress = false;

                            //failed, dispatch not created
                            Alert.showAlert(getActivity(), R.string.new_dispatch_error_title,
                                    response.getErrorAsException().getLocalizedMessage(),
                                    "OK", null, null, null);
                        }
                    }
                },
                error -> {
                    showProgress(CircularProgressButton.ERROR_STATE_PROGRESS);
                    isRequestInProgress = false;
                    dispatchJoget.jogetCUDMode = DispatchJogetExt.CUDMode.NONE;
                    //failed, dispatch not created
                    Alert.showAlert(getActivity(), R.string.new_dispatch_error_title,
                            Utils.getMessage(error),
                            "OK", null, null, null);
                }
        );
    }

    final void postSubmission(DispatchResponse response) {
        // Managed Realm fields may only change inside a write transaction; the new job id is also
        // copied to every package as its foreign key.
        APIManager.INSTANCE.realm.executeTransaction((Realm realm) -> {
            curDispatch.isTemp = false;
            curDispatch.isSynced = true;
            curDispatch.jobId = response.jobId;

            for (DispatchItem dispatchItem : curDispatch.packages) {
                dispatchItem.job_id_fk = response.jobId;
            }
        });

        submitDispatchItems();
    }

    private void submitDispatchItems() {
        Realm realmConnection = APIManager.INSTANCE.realm;

        // Each unsynced package is encoded and sent on its own, so several requests can be in
        // flight at once.
        for (DispatchItem dispatchItem : curDispatch.packages) {
            // A package that reached the server on an earlier try is not sent again.
            if (!dispatchItem.isTemp && dispatchItem.isSynced) continue;

            // Runs after this package is marked synced on the UI thread, so the check passes only
            // for the last package to finish and commitDispatch follows it.
            JogetResponse.Listener<DispatchResponse> itemListener = (DispatchResponse response) -> {
                if (hasAllDispatchItemsSynced()) {
                    commitDispatch();
                }
            };

            // Shared by all packages in this pass, so each failing package resets the state and
            // shows its own alert.
            JogetResponse.ErrorListener itemErrorListener = (Exception error) -> {
                //failed, show error
                showProgress(CircularProgressButton.ERROR_STATE_PROGRESS);
                isRequestInProgress = false;

                Alert.showAlert(getActivity(), R.string.new_dispatch_error_title,
                        Utils.getMessage(error),
                        "OK", null, null, null);
            };

            // The package image is encoded before the request is built; the callback ignores the
            // encoding result and just submits.
            dispatchItem.encodePackageImage(getActivity(), result -> {
                submitDispatchItem(dispatchItem, realmConnection, itemListener, itemErrorListener);
            });
        }
    }

    private void submitDispatchItem(DispatchItem dispatchItem, Realm realm,
                                    JogetResponse.Listener<DispatchResponse> listener, JogetResponse.ErrorListener errorListener) {
        // Links the package to the dispatch and its job id before sending, which matters when a
        // retry reaches this point without passing through postSubmission.
        realm.executeTransaction((Realm realm1) -> {
            dispatchItem.dispatch = curDispatch;
            dispatchItem.job_id_fk = curDispatch.getJobId();
        });
        // CREATE is only set for the duration of the request; every outcome resets it to NONE.
        dispatchItem.jogetCUDMode = DispatchItem.CUDMode.CREATE;

        String url = API.urlSubmitDispatchItem();
        APIManager.INSTANCE.performJogetCURDOperation(url, dispatchItem,
                DispatchResponse.class,
                (final CUDResponse response) -> {
                    // A package the server refused stays unsynced and fails like an error.
                    if (!response.isSuccess()) {
                        dispatchItem.jogetCUDMode = DispatchItem.CUDMode.NONE;
                        errorListener.onErrorResponse(response.getErrorAsException());
                        return;
                    }
                    // The synced flags are written on the UI thread before the listener runs, so
                    // hasAllDispatchItemsSynced already sees this package as done.
                    getActivity().runOnUiThread(() -> {
                        realm.executeTransaction((Realm realm1) -> {
                            dispatchItem.isTemp = false;
                            dispatchItem.isSynced = true;
                        });
                        dispatchItem.jogetCUDMode = DispatchItem.CUDMode.NONE;
                        listener.onResponse((DispatchResponse) response);
                    });
                },
                (Exception error) -> {
                    dispatchItem.jogetCUDMode = DispatchItem.CUDMode.NONE;
                    errorListener.onErrorResponse(error);
                }
        );
    }

    /**
     * Stops at the first package that is temp or unsynced; an empty package list counts as all
     * synced.
     */
    private boolean hasAllDispatchItemsSynced() {
        boolean hasAllSynced = true;
        for (DispatchItem item : curDispatch.packages) {
            if (item.isTemp || !item.isSynced) {
                hasAllSynced = false;
                break;
            }
        }

        return hasAllSynced;
    }

    private void commitDispatch() { // search nearby transporters for the job
        // The request body carries the job id plus the vehicle type and body chosen for the
        // dispatch.
        JogetJSONObject data = new JogetJSONObject();

        String url = API.urlDispatchOperation("SearchTransportersNearby");

        try {
            data.put("jobId", curDispatch.jobId);
            data.put("vehicleType", curDispatch.vehicleType);
            data.put("vehicleBody", curDispatch.vehicleBody);

            APIManager.INSTANCE.performJogetCURDOperation(url, data,
                    DispatchResponse.class,
                    (final CUDResponse response) -> {
                        if (response.isSuccess()) {
                            postJobCommit();
                        } else {
                            //failed, show error
                            showProgress(CircularProgressButton.ERROR_STATE_PROGRESS);
                            isRequestInProgress = false;

                            Alert.showAlert(getActivity(), R.string.new_dispatch_error_title,
                                    R.string.new_dispatch_error,
                                    "OK", null, null, null);
                        }
                    },
                    (Exception error) -> {
                        //failed, show error
                        showProgress(CircularProgressButton.ERROR_STATE_PROGRESS);
                        isRequestInProgress = false;

                        Alert.showAlert(getActivity(), R.string.new_dispatch_error_title,
                                Utils.getMessage(error),
                                "OK", null, null, null);
                    });
        } catch (JSONException error) {
            //failed, show error
            showProgress(CircularProgressButton.ERROR_STATE_PROGRESS);
            isRequestInProgress = false;

            Alert.showAlert(getActivity(), R.string.new_dispatch_error_title,
                    Utils.getMessage(error),
                    "OK", null, null, null);
        }
    }

    private void postJobCommit() {
        showProgress(CircularProgressButton.SUCCESS_STATE_PROGRESS);
        isRequestInProgress = false;

        // Marks the dispatch as NEW before its listeners are removed and it is cleaned up.
        curDispatch.setStatus(Dispatch.DispatchStatus.NEW.toString());

        curDispatch.removeChangeListeners();

        // The job id is read before Dispatch.cleanup and the null assignment so it is still
        // available for the delayed sync.
        String curDispatchId = curDispatch.getJobId();

        Dispatch.cleanup(curDispatch);
        curDispatch = null;

        //sync the new dispatch after a short delay
        final Handler handler = new Handler();
        // After 500 ms the host is cast to FCMActivity to sync the job; closing the success alert
        // returns to the previous fragment.
        handler.postDelayed(() -> {
            ((FCMActivity) getActivity()).syncJob(curDispatchId, null, null);
            Alert.showAlert(getActivity(), R.string.new_dispatch_success_title,
                    R.string.new_dispatch_success,
                    "OK", null, () -> mListener.gotoPreviousFragment(NewRequestParentFragment.this), null);
        }, 500);
    }

    final void showProgress(int progress) {
        // Called only by the submission chain started from page 1, so the current page is expected
        // to be the PackageListFragment.
        PackageListFragment fragment = (PackageListFragment) getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.newRequestPager + ":" + viewPager.getCurrentItem());
        fragment.setProgress(progress);
    }

    private boolean saveAndValidateCurrentPage() {
        // Both pages must implement NewRequestPage for this cast; save always runs before
        // validate.
        NewRequestPage fragment = (NewRequestPage) getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.newRequestPager + ":" + viewPager.getCurrentItem());
        fragment.save();
        return fragment.validate();
    }

    private void saveCurrentPage() {
        NewRequestPage fragment = (NewRequestPage) getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.newRequestPager + ":" + viewPager.getCurrentItem());
        fragment.save();
    }

    public class ViewPagerAdapter extends FragmentPagerAdapter {

        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Fixed at two pages; getItem returns null for any other position, which this count
            // keeps the pager from requesting.
            return 2;
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            switch (position) {
                case 0:
                    fragment = new PickupPointFragment();
                    break;

                case 1:
                    fragment = new PackageListFragment();
                    break;
            }
            return fragment;
        }
    }

    @Override
    public Dispatch getTempDispatch() {
        // Returns null once the dispatch has been committed and cleaned up.
        return curDispatch;
    }

}
