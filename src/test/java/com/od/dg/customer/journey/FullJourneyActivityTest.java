/*
 * Tests the full-journey screen on a job with a pickup and two drop-offs, booked and accepted on
 * credit on the server. Before each test, the job is synced into Realm through a short-lived
 * JobInteractionActivity. Each test then opens FullJourneyActivity for JOB_ID and waits until its
 * map has a polyline. It then checks the markers, the camera, the journey list, the package
 * sheet's SMS flow, the reload on a sync and the transporter marker following its live location.
 * The screen controller is kept in a field so the teardown can stop it.
 */
package com.od.dg.customer.journey;

import android.Manifest;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Looper;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.od.dg.customer.R;
import com.od.dg.customer.ServerTestBase;
import com.od.dg.customer.api.APIManager;
import com.od.dg.customer.databinding.DispatchBottomSheetBinding;
import com.od.dg.customer.databinding.DispatchItemBottomSheetBinding;
import com.od.dg.customer.model.Transporter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A screen tall enough for the whole journey list. */
@Config(qualifiers = "h900dp")
public class FullJourneyActivityTest extends ServerTestBase {

    private static final String TRANSPORTER = "9810000001";
    /**
     * Where the transporter is expected to be shown, then the pickup and the two drop-offs, in
     * journey order.
     */
    private static final LatLng TRANSPORTER_AT = new LatLng(28.6315, 77.2167), PICKUP = new LatLng(28.6139, 77.209),
            DROP1 = new LatLng(28.5245, 77.1855), DROP2 = new LatLng(28.4595, 77.0266);

    private String jobId;
    private ActivityController<FullJourneyActivity> screen;

    /** Books a two-package job on credit with TRANSPORTER selected, on the server, and syncs it into the app. */
    @Before
    public void bookAndSyncJob() throws IOException {
        logInSeededCustomer();
        jobId = createJobOnServer("pickUpName", "Janpath", "pickUpLatitude", PICKUP.latitude,
                "pickUpLongitude", PICKUP.longitude, "pickUpDate", "05/01/2024");
        addPackageOnServer(jobId, "name", "Meera Das", "contactNumber", "9800000001", "dropOffLatitude", DROP1.latitude,
                "dropOffLongitude", DROP1.longitude);
        addPackageOnServer(jobId, "name", "Karan Rao", "contactNumber", "9800000002", "dropOffLatitude", DROP2.latitude,
                "dropOffLongitude", DROP2.longitude);
        searchTransportersOnServer(jobId);
        acceptOnCreditOnServer(jobId, TRANSPORTER);
        // Only create runs, which is enough to call syncJob; the activity is destroyed once the
        // sync is done.
        ActivityController<JobInteractionActivity> syncing = Robolectric.buildActivity(JobInteractionActivity.class).create();
        sync(syncing.get());
        syncing.destroy();
    }

    /** Leaving the screen stops its tracker and releases its markers. */
    @After
    public void leaveScreen() {
        // Null when a test failed before a screen was built.
        if (screen != null) screen.pause().stop().destroy();
    }

    @Test
    public void showsTheJourneyOnTheMapAndInTheList() {
        FullJourneyActivity activity = start();
        GoogleMap map = activity.mGoogleMap;

        assertEquals(List.of(TRANSPORTER_AT, PICKUP, DROP1, DROP2),
                map.getMarkers().stream().map(Marker::getPosition).collect(Collectors.toList()));
        // The camera target is the midpoint of the first and last markers: (28.6315 + 28.4595) / 2
        // = 28.5455 and (77.2167 + 77.0266) / 2 = 77.12165.
        assertEquals(new LatLng((TRANSPORTER_AT.latitude + DROP2.latitude) / 2, (TRANSPORTER_AT.longitude + DROP2.longitude) / 2),
                map.getCameraPosition().target);
        assertEquals(List.of(TRANSPORTER_AT, PICKUP, DROP1, DROP2), map.getPolylines().get(0).getPoints());
        // Contacts alternate with arrow rows: the transporter company, the customer at pickup,
        // then each recipient.
        assertEquals(List.of("Kumar Logistics", "arrow", "Asha Verma", "arrow", "Meera Das", "arrow", "Karan Rao"),
                rows(activity));
    }

    @Test
    public void refocusingBeforeTheJourneyArrivesLeavesTheMapToIt() {
        screen = Robolectric.buildActivity(FullJourneyActivity.class, new Intent().putExtra("JOB_ID", jobId)).create();
        FullJourneyActivity activity = screen.get();
        // The focus action is clicked after create only, before the map and the journey exist; the
        // test passes if the screen still goes on to draw all four markers.
        shadowOf(activity).clickMenuItem(R.id.action_focus_map);

        screen.start().resume().visible();
        waitUntil(() -> activity.mGoogleMap != null && !activity.mGoogleMap.getPolylines().isEmpty());
        assertEquals(4, activity.mGoogleMap.getMarkers().size());
    }

    @Test
    public void aPackageRowOpensItsSheetWhoseSmsAsksThePermissionThenTextsItsRecipient() {
        FullJourneyActivity activity = start();
        RecyclerView list = activity.findViewById(R.id.recyclerView);

        ((ViewGroup) list.findViewHolderForAdapterPosition(6).itemView).getChildAt(0).performClick();
        // Gives the bottom sheet one second of looper time to settle before its state is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals(BottomSheetBehavior.STATE_EXPANDED, activity.dispatchItemSheetBehavior.getState());
        DispatchItemBottomSheetBinding sheet = DataBindingUtil.getBinding(activity.findViewById(R.id.dispatchItemBottomSheet));
        assertEquals("Karan Rao", sheet.tfRecipient.getText().toString());

        sheet.btnSms.performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // The permission is granted before the result callback is called; the 0 in the results
        // array is PackageManager.PERMISSION_GRANTED.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.SEND_SMS);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{0});
        Intent sms = shadowOf(activity).getNextStartedActivity();
        assertEquals("smsto:9800000002", sms.getDataString());
        assertEquals("Hello, Karan Rao", sms.getStringExtra("sms_body"));
    }

    @Test
    public void reloadsOnTheSyncBroadcastForItsJob() throws IOException {
        FullJourneyActivity activity = start();
        updateJobOnServer(jobId, "status", "OnTheWay");

        // FullJourneyActivity is passed as a JobInteractionActivity, so this sync runs through the
        // open screen itself, which must then reload.
        sync(activity);

        DispatchBottomSheetBinding sheet = DataBindingUtil.getBinding(activity.findViewById(R.id.dispatchBottomSheet));
        assertEquals("Transporter is on the way", sheet.btnAction.getText().toString());
        // a company's driver is named once on the way
        assertEquals("Ravi Kumar", rows(activity).get(0));
    }

    @Test
    public void onceItsJobIsPickedUpTheTransporterMarkerFollowsItsCurrentLocation() throws IOException {
        updateJobOnServer(jobId, "status", "PickedUp");
        ActivityController<JobInteractionActivity> syncing = Robolectric.buildActivity(JobInteractionActivity.class).create();
        // The job is synced as PickedUp before the screen opens, so the screen opens on a
        // picked-up job.
        sync(syncing.get());
        syncing.destroy();
        // the transporter's location as last fetched, since when it has moved
        Transporter transporter = APIManager.INSTANCE.realm.where(Transporter.class).equalTo("emailID", TRANSPORTER).findFirst();
        AtomicBoolean fetched = new AtomicBoolean();
        transporter.fetchCurrentLocationOnce(location -> fetched.set(true));
        waitUntil(fetched::get);
        // The stored latitude is moved away from TRANSPORTER_AT, so a marker at TRANSPORTER_AT
        // shows that the screen fetched a fresh location instead of drawing the stored one.
        APIManager.INSTANCE.realm.executeTransaction(realm -> transporter.location.lat = 28.7);

        FullJourneyActivity activity = start();

        // Marker 0 is the transporter, as the marker order in the first test shows.
        waitUntil(() -> activity.mGoogleMap.getMarkers().get(0).getPosition().equals(TRANSPORTER_AT));
    }

    /** The app's sync of one job (as a push notification runs it), until the job's transporters are stored. */
    private void sync(JobInteractionActivity activity) {
        AtomicBoolean synced = new AtomicBoolean();
        activity.syncJob(jobId, job -> synced.set(true), null);
        // The callback alone is not enough; the wait also needs TRANSPORTER stored in Realm, where
        // the tests look it up.
        waitUntil(() -> synced.get()
                && APIManager.INSTANCE.realm.where(Transporter.class).equalTo("emailID", TRANSPORTER).findFirst() != null);
    }

    private FullJourneyActivity start() {
        screen = Robolectric.buildActivity(FullJourneyActivity.class, new Intent().putExtra("JOB_ID", jobId)).setup();
        FullJourneyActivity activity = screen.get();
        // setup runs create through visible, but the map and its polyline come later, so the wait
        // is on them.
        waitUntil(() -> activity.mGoogleMap != null && !activity.mGoogleMap.getPolylines().isEmpty());
        return activity;
    }

    /** Each row of the journey list: a milestone's contact, or "arrow". */
    private static List<String> rows(FullJourneyActivity activity) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        List<String> rows = new ArrayList<>();
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            // findViewHolderForAdapterPosition gives null for rows that are not laid out, which is
            // why the class asks for a 900dp-tall screen.
            View row = list.findViewHolderForAdapterPosition(position).itemView;
            // A row that is itself an ImageView is an arrow; any other row is read from its
            // tvContact view.
            rows.add(row instanceof ImageView ? "arrow" : ((TextView) row.findViewById(R.id.tvContact)).getText().toString());
        }
        return rows;
    }
}
