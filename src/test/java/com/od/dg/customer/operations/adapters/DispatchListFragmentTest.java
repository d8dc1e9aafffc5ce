/*
 * Checks the operations screen's job list against data the server holds before the activity
 * starts: five jobs with one package each, then moved into different states through the
 * ServerTestBase helpers. Tests poll until the RecyclerView's rows show the expected job ids, then
 * follow rows into the details page, the journey screen, the quotes dialog and the cancel menu.
 * They also check the filters, refresh dropping a job, leaving details early, and a row rebound to
 * another job ignoring late answers for the old one.
 */
package com.od.dg.customer.operations.adapters;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.Spinner;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.od.dg.customer.R;
import com.od.dg.customer.ServerTestBase;
import com.od.dg.customer.api.APIManager;
import com.od.dg.customer.databinding.FragmentJobDetailsBinding;
import com.od.dg.customer.databinding.NewDispatchListItemBinding;
import com.od.dg.customer.databinding.NewPackageListItemBinding;
import com.od.dg.customer.journey.FullJourneyActivity;
import com.od.dg.customer.model.Transporter;
import com.od.dg.customer.navigation.JobDetailsFragment;
import com.od.dg.customer.navigation.OperationsActivity;
import com.od.dg.customer.newRequest.NewRequestParentFragment_;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A 1600 dp tall screen keeps every row the tests read laid out, since rows() counts only the
 * RecyclerView's child views.
 */
@Config(qualifiers = "h1600dp")
public class DispatchListFragmentTest extends ServerTestBase {

    private OperationsActivity activity;

    /** JOB-0001 New, JOB-0002 Delivered, JOB-0003 cancelled, JOB-0004 with two quotes, JOB-0005 on the way. */
    @Before
    public void putJobsOnTheServer() throws IOException {
        logInSeededCustomer();
        for (int i = 0; i < 5; i++) {
            String jobId = createJobOnServer("pickUpName", "Janpath", "pickUpLatitude", "28.6139", "pickUpLongitude", "77.2090",
                    "pickUpDate", "05/20/2024", "pickUpTime", "10:00");
            addPackageOnServer(jobId, "name", "Neha", "contactNumber", "9811111111", "dropOffName", "Sector 18",
                    "dropOffLatitude", "28.5700", "dropOffLongitude", "77.3200");
        }
        updateJobOnServer("JOB-0002", "status", "Delivered");
        // Cancelling through the customer endpoint, rather than setting the status directly, sets
        // JOB-0003 up as a cancelled job.
        postToServer("CancelJobByCustomer", Map.of("jobId", "JOB-0003"));
        searchTransportersOnServer("JOB-0004");
        searchTransportersOnServer("JOB-0005");
        // JOB-0005 gets a transporter search, an accepted offer from 9810000001 and then the
        // OnTheWay status, so it has an assigned transporter.
        acceptOnCreditOnServer("JOB-0005", "9810000001");
        updateJobOnServer("JOB-0005", "status", "OnTheWay");
        // The activity is built only after seeding, so its first load already sees all five jobs.
        activity = Robolectric.buildActivity(OperationsActivity.class).setup().get();
    }

    /**
     * The default filter shows the three open jobs, filter 1 the delivered one and filter 2 the
     * cancelled one.
     */
    @Test
    public void listsTheCustomersJobsUnderEachFilterNewestFirst() {
        // Distance text arrives after the row is bound, so the wait covers it as well as the row
        // count.
        waitUntil(() -> rows().size() == 3 && !row(0).tvDistance.getText().toString().isEmpty());
        assertEquals(List.of("#0005", "#0004", "#0001"), rows());
        NewDispatchListItemBinding onTheWay = row(0);
        assertEquals("Ravi Kumar", onTheWay.tvTitle.getText().toString());
        // The stored date 05/20/2024 is shown as "May 20, 2024".
        assertEquals("May 20, 2024", onTheWay.tvPickupDate.getText().toString());
        assertEquals("0/1", onTheWay.tvPackages.getText().toString());
        assertEquals("Transporter is on the way", onTheWay.btnAction.getText().toString());
        assertEquals("11.89 km", onTheWay.tvDistance.getText().toString());

        Spinner filter = activity.findViewById(R.id.job_filter);
        filter.setSelection(1);
        waitUntil(() -> rows().equals(List.of("#0002")));
        filter.setSelection(2);
        waitUntil(() -> rows().equals(List.of("#0003")));
    }

    @Test
    public void aRowOpensTheDetailsOfItsJobWithPackagesMapAndTransporter() {
        waitUntil(() -> rows().size() == 3 && row(0).tvTitle.getText().length() > 0);
        row(0).dispatchCard.performClick();
        // Runs the fragment transaction that the tap posts.
        shadowOf(Looper.getMainLooper()).idle();

        JobDetailsFragment details = (JobDetailsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        FragmentJobDetailsBinding view = DataBindingUtil.getBinding(details.getView());
        GoogleMap map = view.map.getMap();
        // The route line is drawn after an asynchronous answer, so markers and points are read
        // only once a polyline exists.
        waitUntil(() -> !map.getPolylines().isEmpty());
        // the transporter's location, the pickup and the drop-off, joined in that order
        assertEquals(List.of(new LatLng(28.6315, 77.2167), new LatLng(28.6139, 77.2090), new LatLng(28.57, 77.32)),
                map.getMarkers().stream().map(Marker::getPosition).collect(Collectors.toList()));
        // The single polyline holds one point per marker.
        assertEquals(3, map.getPolylines().get(0).getPoints().size());
        RecyclerView packages = recyclerOf(view.rrvPackages);
        assertEquals(1, packages.getChildCount());
        assertEquals("Neha", ((NewPackageListItemBinding) DataBindingUtil.getBinding(packages.getChildAt(0))).receipientName.getText().toString());
        assertEquals("Ravi Kumar", view.include.tvName.getText().toString());
        assertEquals("Vehicle: DL01LA1234", view.include.tvVehicle.getText().toString());

        view.include.ivCall.performClick();
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        // The dial and SMS URIs carry the number with a leading 0, so 9810000001 becomes
        // 09810000001.
        assertEquals("tel:09810000001", call.getDataString());
        view.include.ivSMS.performClick();
        Intent sms = shadowOf(activity).getNextStartedActivity();
        assertEquals("smsto:09810000001", sms.getDataString());
        assertEquals("Hello, Ravi Kumar", sms.getStringExtra("sms_body"));
    }

    @Test
    public void leavingTheDetailsBeforeTheRouteArrivesIsHarmless() {
        waitUntil(() -> rows().size() == 3 && row(0).tvTitle.getText().length() > 0);
        row(0).dispatchCard.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.onBackPressed();

        // The wait is in real time, which gives the route request time to answer after the details
        // page has been left.
        long end = System.currentTimeMillis() + 1000; // the route's answer reaches the left page meanwhile
        waitUntil(() -> System.currentTimeMillis() > end);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof DispatchListFragment);
    }

    /** A row recycled for another job before its lookups answer, as when the list scrolls. */
    @Test
    public void aReboundRowIgnoresTheLateAnswersForItsFormerJob() throws IOException {
        createJobOnServer("pickUpName", "Janpath", "pickUpLatitude", "28.6139", "pickUpLongitude", "77.2090"); // no packages
        shadowOf(activity).clickMenuItem(R.id.action_refresh);
        waitUntil(() -> rows().equals(List.of("#0006", "#0005", "#0004", "#0001")));
        // the transporters of the quotes are not stored yet
        APIManager.INSTANCE.realm.executeTransaction(realm -> realm.where(Transporter.class).findAll().deleteAllFromRealm());
        RecyclerView list = recyclerOf(activity.findViewById(R.id.rrvDispatch));
        NewDispatchAdapter adapter = (NewDispatchAdapter) list.getAdapter();
        // Both holders are made directly and never attached to the list, so binding them drives
        // the adapter in isolation.
        NewDispatchAdapter.DispatchViewHolder recycled = (NewDispatchAdapter.DispatchViewHolder) adapter.createViewHolder(list, 0);
        NewDispatchAdapter.DispatchViewHolder other = (NewDispatchAdapter.DispatchViewHolder) adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(recycled, 2); // #0004 asks for its distance and quoting transporter
        adapter.bindViewHolder(recycled, 0); // #0006 has neither
        adapter.bindViewHolder(other, 2);

        // Once the other holder, bound to #0004, has both answers, a further 500 ms lets any late
        // answer for the recycled holder arrive.
        waitUntil(() -> other.binding.getTransporter() != null && other.binding.tvDistance.getText().length() > 0);
        long end = System.currentTimeMillis() + 500;
        waitUntil(() -> System.currentTimeMillis() > end);
        // The recycled holder now shows #0006, which has no packages and no quotes, so its
        // distance and transporter must stay empty.
        assertEquals("", recycled.binding.tvDistance.getText().toString());
        assertNull(recycled.binding.getTransporter());
    }

    @Test
    public void aJobTheServerNoLongerListsDropsOutOnRefresh() throws IOException {
        waitUntil(() -> rows().size() == 3);
        // Giving the job another customer id removes it from this customer's list on the server.
        updateJobOnServer("JOB-0001", "customerId", "9999999999");
        shadowOf(activity).clickMenuItem(R.id.action_refresh);
        waitUntil(() -> rows().equals(List.of("#0005", "#0004")));
    }

    @Test
    public void theRowActionsAndTheAddButtonOpenTheirScreens() {
        waitUntil(() -> rows().size() == 3 && row(1).btnAction.getText().toString().equals("Confirm Transporter"));
        // Tapping the on-the-way job's distance opens the full journey screen for JOB-0005.
        row(0).tvDistance.performClick();
        Intent journey = shadowOf(activity).getNextStartedActivity();
        assertEquals(FullJourneyActivity.class.getName(), journey.getComponent().getClassName());
        assertEquals("JOB-0005", journey.getStringExtra("JOB_ID"));

        // The second row is JOB-0004, which has quotes, so its action opens the quotes dialog
        // under the tag "Quotations".
        row(1).btnAction.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("Quotations") instanceof PriceQuotesDialogFragment);

        // The first row, the on-the-way job, hides its menu; the third, the new JOB-0001, offers
        // cancel.
        assertEquals(View.GONE, row(0).menu.getVisibility());
        row(2).menu.performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.cancel_job));
        assertEquals("Are you sure you want to cancel job JOB-0001?", latestDialogMessage());

        activity.findViewById(R.id.fab_add_new_job).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof NewRequestParentFragment_);
    }

    private NewDispatchListItemBinding row(int position) {
        return jobRow(activity, position);
    }

    /**
     * Reads the job numbers of the laid-out rows in display order, such as "#0005".
     */
    private List<String> rows() {
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < recyclerOf(activity.findViewById(R.id.rrvDispatch)).getChildCount(); i++) {
            ids.add(row(i).tvJobId.getText().toString());
        }
        return ids;
    }
}
