/*
 * Drives the new-request flow of the operations screen under Robolectric against the test server
 * from ServerTestBase, after logging in a seeded customer and opening the request page from the
 * drawer. The helpers walk the pager's pages: choosePickup feeds a place result to the pickup
 * page, pickupAndSchedule also fills the date, time and vehicle, and addPackage starts
 * AddPackageActivity, fills its three pages and returns. While the package screen runs, the
 * operations activity is paused and stopped, and it is restarted and resumed once that screen
 * finishes. The main looper's clock moves only through idle, so timed steps in the app, such as
 * the 500 ms map setup, happen only when a test idles past them. Results are read from the
 * server's rows, the pager position and the alert on screen.
 */
package com.od.dg.customer.newRequest;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.location.places.ui.PlaceAutocomplete;
import com.od.dg.customer.R;
import com.od.dg.customer.ServerTestBase;
import com.od.dg.customer.databinding.FragmentDropoffPointBinding;
import com.od.dg.customer.databinding.FragmentGoodsInfoBinding;
import com.od.dg.customer.databinding.FragmentPackageListBinding;
import com.od.dg.customer.databinding.FragmentPickupPointBinding;
import com.od.dg.customer.databinding.FragmentReceipientInfoBinding;
import com.od.dg.customer.databinding.NewDispatchListItemBinding;
import com.od.dg.customer.databinding.NewPackageListItemBinding;
import com.od.dg.customer.navigation.OperationsActivity;
import com.od.dg.customer.operations.adapters.DispatchListFragment;
import com.od.dg.customer.newPackage.AddPackageActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

public class NewRequestTest extends ServerTestBase {

    /**
     * Drives the operations activity's lifecycle around each AddPackageActivity, which is built
     * separately from the intent the operations activity starts.
     */
    private ActivityController<OperationsActivity> operations;
    private OperationsActivity activity;

    @Before
    public void openNewRequest() {
        logInSeededCustomer();
        // setup() takes the activity through create, start and resume, so the drawer and its menu
        // exist before openFromDrawer.
        operations = Robolectric.buildActivity(OperationsActivity.class).setup();
        activity = operations.get();
        openFromDrawer();
        // the pickup page explains itself until OK is tapped
        alert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /**
     * Books two packages, edits the first package's recipient through the update path, then checks
     * the job, its items and the transporter offers on the server, the list row, and that the next
     * request starts from scratch.
     */
    @Test
    public void aDispatchWithTwoPackagesIsBookedAndListed() throws IOException {
        FragmentPackageListBinding packages = pickupAndSchedule();
        addPackage(packages, "Karol Bagh", 28.6519, 77.1909, "Meera Das");
        addPackage(packages, "Lajpat Nagar", 28.5677, 77.2433, "Kiran Rao");
        // a listed package opens for update
        ActivityController<AddPackageActivity> update = startAddPackage(
                ((NewPackageListItemBinding) DataBindingUtil.getBinding(recyclerOf(packages.rrvNewPackages).getChildAt(0))).mainHolder);
        // Updating starts from the drop-off page, so each page must be passed again to reach the
        // recipient page.
        click(((FragmentDropoffPointBinding) page(update, 0)).btnNext);
        click(((FragmentGoodsInfoBinding) page(update, 1)).btnNext);
        FragmentReceipientInfoBinding recipient = page(update, 2);
        // When an existing package is opened, the recipient page's submit button reads SAVE.
        assertEquals("SAVE", recipient.btnSubmit.getText().toString());
        recipient.ietRceipientName.setText("Meera Dasgupta");
        click(recipient.btnSubmit);
        finishAddPackage(update);
        // The edit replaced the package in the list rather than adding a third one.
        assertEquals(2, recyclerOf(packages.rrvNewPackages).getAdapter().getItemCount());

        click(packages.btnSubmit);
        waitForAlert("Request submitted");
        // The submit button shows progress: 100 here after success, -1 after a failure and 0 when
        // nothing was sent, as the other tests check.
        assertEquals(100, packages.btnSubmit.getProgress());
        List<Map<String, Object>> jobRows = server.rows("allJobsDL");
        assertEquals(1, jobRows.size());
        // The date reads 01/15/2030 because pickupAndSchedule passes month 0 to updateDate, and
        // months there count from zero.
        assertEquals("Connaught Place|Connaught Place, New Delhi|Shop 4, Block A|28.6315|01/15/2030|09:30|Tempo|Closed|ProvisionalAccepted",
                fields(jobRows.get(0), "pickUpName", "pickUpFullAddress", "pickUpAddress", "pickUpLatitude", "pickUpDate",
                        "pickUpTime", "vehicleType", "vehicleBody", "status"));
        // Items are sorted before comparing, so the order the server stores them in does not
        // matter; both link to JOB-0001, and Meera's row carries the edited name.
        assertEquals(List.of("Kiran Rao|Lajpat Nagar|28.5677|20|Fragile|parcel.png|JOB-0001",
                "Meera Dasgupta|Karol Bagh|28.6519|20|Fragile|parcel.png|JOB-0001"), server.rows("allJobItemDL").stream()
                .map(item -> fields(item, "name", "dropOffName", "dropOffLatitude", "approximateWeight", "description",
                        "packageImage", "job_id_fk")).sorted().collect(Collectors.toList()));
        // the two seeded transporters with a closed Tempo
        assertEquals(List.of("9810000001", "9810000004"), server.rows("interestedTransportersList").stream()
                .map(offer -> fields(offer, "transporterId")).sorted().collect(Collectors.toList()));

        // Dismissing the success alert brings up the job list.
        click(alert().getButton(DialogInterface.BUTTON_POSITIVE));
        RecyclerView jobs = recyclerOf(activity.findViewById(R.id.rrvDispatch));
        // The row is read only once its badge shows 2, matching the two transporter offers stored
        // on the server.
        waitUntil(() -> jobs.getChildCount() == 1 && "2".equals(jobRow(activity, 0).tvBadg.getText().toString()));
        NewDispatchListItemBinding row = jobRow(activity, 0);
        // Joining the three texts checks the job number, the action label and the package count in
        // one assertion.
        assertEquals("#0001 Confirm Transporter 0/2", row.tvJobId.getText() + " " + row.btnAction.getText() + " " + row.tvPackages.getText());

        // the draft is gone: the next request starts empty
        openFromDrawer();
        assertEquals("", ((FragmentPickupPointBinding) page(0)).etAddress.getText().toString());
    }

    /**
     * With nothing chosen, each page refuses to advance and explains what is missing.
     */
    @Test
    public void anIncompletePageShowsItsMessageAndDoesNotAdvance() throws IOException {
        // Idling 500 ms lets the pickup map finish its setup, so Next is enabled and the check
        // below is about the missing location.
        idle(500);
        click(((FragmentPickupPointBinding) page(0)).btnNext);
        assertEquals("Please provide pickup location.", alertMessage());
        assertEquals(0, pager().getCurrentItem());

        FragmentPackageListBinding packages = choosePickup();
        addPackage(packages, "Karol Bagh", 28.6519, 77.1909, "Meera Das");
        click(packages.btnSubmit);
        // Each missing field is numbered in turn on its own tab-indented line.
        assertEquals("Please provide following info to proceed:\n\n\t1. Pickup date\n\t2. Pickup time\n"
                + "\t3. Vehicle type\n\t4. Vehicle body type\n", alertMessage());
        // Progress 0 and an empty job table show that the submit never reached the server.
        assertEquals(0, packages.btnSubmit.getProgress());
        assertTrue(server.rows("allJobsDL").isEmpty());
    }

    /**
     * The job is created, then the server becomes unreachable before the package is sent; the next
     * Submit must send the package to that job instead of creating a second one.
     */
    @Test
    public void aSecondSubmitResumesAfterAFailedStage() throws Exception {
        FragmentPackageListBinding packages = pickupAndSchedule();
        addPackage(packages, "Karol Bagh", 28.6519, 77.1909, "Meera Das");

        // the server goes out of reach once the job is created, before the package is sent
        submitUntilTheJobIsCreated(packages);
        // Binding port 0 takes a free port, and closing the socket at the end of the try leaves
        // nothing listening there, so requests to it are refused.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("joget.server", "127.0.0.1:" + closed.getLocalPort());
        }
        waitUntil(() -> alertTitle() != null);
        assertEquals("Job request failed", alertTitle());
        assertEquals("No internet connection. Please check your connection and try again.", alertMessage());
        assertEquals(-1, packages.btnSubmit.getProgress());
        assertTrue(server.rows("allJobItemDL").isEmpty());
        alert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // Pointing the property back at the test server lets the second submit get through.
        System.setProperty("joget.server", "127.0.0.1:" + server.port());
        click(packages.btnSubmit);
        waitForAlert("Request submitted");
        // A single job row after both submits shows that the second submit sent the package to the
        // existing job.
        assertEquals(1, server.rows("allJobsDL").size());
        assertEquals(1, server.rows("allJobItemDL").size());
        assertEquals("ProvisionalAccepted", server.rows("allJobsDL").get(0).get("status"));
    }

    /**
     * Next is tapped as soon as it is enabled, before the rest of the queued setup runs, on both
     * the pickup page and the drop-off page.
     */
    @Test
    public void nextBeforeAMapIsReadyShowsThePagesMessage() {
        FragmentPickupPointBinding pickup = page(0);
        runUntilEnabled(pickup.btnNext);
        click(pickup.btnNext);
        assertEquals("Please provide pickup location.", alertMessage());

        click(choosePickup().baseFloatingActionButton);
        // Unlike startAddPackage, no idle follows the setup, so the drop-off map has not run its
        // delayed setup when Next is tapped.
        operations.pause().stop();
        ActivityController<AddPackageActivity> add = Robolectric.buildActivity(AddPackageActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup();
        FragmentDropoffPointBinding dropOff = page(add, 0);
        runUntilEnabled(dropOff.btnNext);
        click(dropOff.btnNext);
        assertEquals("Please provide drop off location for the package.", alertMessage());
    }

    /**
     * Switching to the jobs list straight away, then idling past the 500 ms map setup, must leave
     * the list in place.
     */
    @Test
    public void leavingTheRequestBeforeItsMapIsSetUpIsHarmless() {
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_jobs, 0);
        idle(1000);
        assertEquals(DispatchListFragment.class, request().getClass());
    }

    /**
     * The server rejects the package because its job id no longer matches, and sending succeeds
     * once the id is restored.
     */
    @Test
    public void aPackageTheServerRefusesStaysUnsentUntilTheNextSubmit() throws Exception {
        FragmentPackageListBinding packages = pickupAndSchedule();
        addPackage(packages, "Karol Bagh", 28.6519, 77.1909, "Meera Das");

        // the job is renamed on the server once created, so the package's job is unknown there
        submitUntilTheJobIsCreated(packages);
        // The rename happens while the main looper is held, so the package is sent with the old id
        // after the job has been renamed.
        updateJobOnServer("JOB-0001", "jobId", "JOB-0001-X");
        waitUntil(() -> alertTitle() != null);
        assertEquals("Job request failed: Unknown job JOB-0001", alertTitle() + ": " + alertMessage());
        assertEquals(-1, packages.btnSubmit.getProgress());
        alert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // With the id restored, the resubmit attaches the package to the existing job.
        updateJobOnServer("JOB-0001-X", "jobId", "JOB-0001");
        click(packages.btnSubmit);
        waitForAlert("Request submitted");
        assertEquals(1, server.rows("allJobItemDL").size());
    }

    /**
     * The transporter search fails, and the resubmit must not send the first package again.
     */
    @Test
    public void aSubmitAfterAFailedSearchSendsOnlyTheNewPackage() throws IOException {
        FragmentPackageListBinding packages = pickupAndSchedule();
        packages.spinnerVehicleType.setSelection(2); // Mini Tempo, which no transporter has
        idle(0);
        addPackage(packages, "Karol Bagh", 28.6519, 77.1909, "Meera Das");
        click(packages.btnSubmit);
        waitUntil(() -> alertTitle() != null);
        assertEquals("Could not notify nearby transporters about your request. Please try again.", alertMessage());
        alert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        addPackage(packages, "Lajpat Nagar", 28.5677, 77.2433, "Kiran Rao");
        click(packages.btnSubmit);
        waitUntil(() -> alertTitle() != null);
        // Exactly one row per drop-off shows that Karol Bagh, sent on the first try, was not sent
        // twice.
        assertEquals(List.of("Karol Bagh", "Lajpat Nagar"), server.rows("allJobItemDL").stream()
                .map(item -> (String) item.get("dropOffName")).sorted().collect(Collectors.toList()));
    }

    /** Taps Submit and waits, the main looper still, until the server has created the job, before the app hears of it. */
    private void submitUntilTheJobIsCreated(FragmentPackageListBinding packages) throws InterruptedException {
        // performClick without idling keeps the app's callbacks queued on the main looper while
        // the server's rows are polled from this thread.
        packages.btnSubmit.performClick();
        // The server is polled every 20 ms for up to 10 s.
        long end = System.currentTimeMillis() + 10000;
        while (server.rows("allJobsDL").isEmpty()) {
            if (System.currentTimeMillis() > end) fail("no job created");
            Thread.sleep(20);
        }
    }

    /** Runs the main looper's tasks one at a time, the clock moving to each, until the view is enabled. */
    private static void runUntilEnabled(View view) {
        while (!view.isEnabled()) shadowOf(Looper.getMainLooper()).runOneTask();
    }

    /**
     * Acting on the drawer's menu item stands in for a tap on it, and idle(0) runs the fragment
     * change it posts.
     */
    private void openFromDrawer() {
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_new_request, 0);
        idle(0);
    }

    /** Chooses the pickup place and moves on to the package list. */
    private FragmentPackageListBinding choosePickup() {
        FragmentPickupPointBinding pickup = page(0);
        idle(500); // the map is set up after 500 ms
        // Search starts the place picker for a result, which is then answered directly with an
        // intent built by place().
        pickup.btnSearch.performClick();
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                place("Connaught Place", 28.6315, 77.2167));
        // Address details are typed after the place is chosen; the job row later shows them as
        // pickUpAddress.
        pickup.etAddressDetails.setText("Shop 4, Block A");
        idle(0);
        click(pickup.btnNext);
        // The pager moves to page 1, the package list, only if the pickup page accepted its input.
        assertEquals(1, pager().getCurrentItem());
        return page(1);
    }

    /** Also sets the pickup date and time and a vehicle that two seeded transporters have. */
    private FragmentPackageListBinding pickupAndSchedule() {
        FragmentPackageListBinding packages = choosePickup();
        click(packages.ietPickupDate);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(2030, 0, 15);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        click(packages.ietPickupTime);
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(9, 30);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        packages.spinnerVehicleType.setSelection(1); // Tempo
        packages.spinnerBodyType.setSelection(2); // Closed
        // Runs the spinner selection callbacks, which are posted to the main looper.
        idle(0);
        return packages;
    }

    /**
     * Adds one package with a drop-off place, goods details, a photo and a recipient, and returns
     * once the operations activity has resumed.
     */
    private void addPackage(FragmentPackageListBinding packages, String place, double lat, double lng, String recipient)
            throws IOException {
        ActivityController<AddPackageActivity> controller = startAddPackage(packages.baseFloatingActionButton);
        AddPackageActivity add = controller.get();
        FragmentDropoffPointBinding dropOff = page(controller, 0);
        dropOff.btnSearch.performClick();
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                place(place, lat, lng));
        idle(0);
        click(dropOff.btnNext);

        FragmentGoodsInfoBinding goods = page(controller, 1);
        goods.ietApproxWeight.setText("20");
        goods.inputCapacityLength.setText("1");
        goods.inputCapacityWidth.setText("0.5");
        goods.inputCapacityHeight.setText("0.5");
        goods.etHandlingInstruction.setText("Fragile");
        click(goods.packageImage);
        // A real 8×8 PNG in the app's files directory gives the returned URI a readable image, and
        // its file name appears as packageImage on the server.
        File photo = new File(add.getFilesDir(), "parcel.png");
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", photo);
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(photo)));
        click(goods.btnNext);

        FragmentReceipientInfoBinding info = page(controller, 2);
        info.ietRceipientName.setText(recipient);
        info.ietRceipientContact.setText("9800000000");
        info.ietRceipientEmail.setText("someone@example.com");
        // A valid recipient page finishes AddPackageActivity, which finishAddPackage asserts.
        click(info.btnSubmit);
        finishAddPackage(controller);
    }

    /**
     * Taps the opener, stops the operations activity and builds AddPackageActivity from the intent
     * that the tap started.
     */
    private ActivityController<AddPackageActivity> startAddPackage(View opener) {
        click(opener);
        operations.pause().stop();
        ActivityController<AddPackageActivity> add = Robolectric.buildActivity(AddPackageActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup();
        // Idling 500 ms lets the drop-off map finish its delayed setup before any page is used.
        idle(500); // the drop-off map is set up after 500 ms
        return add;
    }

    /**
     * Tears down the finished package screen and brings the operations activity back, so its list
     * is refreshed before the test continues.
     */
    private void finishAddPackage(ActivityController<AddPackageActivity> add) {
        assertTrue(add.get().isFinishing());
        add.pause().stop().destroy();
        operations.restart().resume();
        idle(0);
    }

    /**
     * Joins the named columns with "|" in the given order; a missing column shows as "null", e.g.
     * columns name and job_id_fk give "Kiran Rao|JOB-0001".
     */
    private static String fields(Map<String, Object> row, String... columns) {
        return Arrays.stream(columns).map(column -> String.valueOf(row.get(column))).collect(Collectors.joining("|"));
    }

    /**
     * The address is the name plus ", New Delhi", e.g. "Connaught Place, New Delhi", as the job
     * row asserts.
     */
    private static Intent place(String name, double lat, double lng) {
        return new Intent().putExtra(PlaceAutocomplete.EXTRA_NAME, name)
                .putExtra(PlaceAutocomplete.EXTRA_ADDRESS, name + ", New Delhi")
                .putExtra(PlaceAutocomplete.EXTRA_LATITUDE, lat).putExtra(PlaceAutocomplete.EXTRA_LONGITUDE, lng);
    }

    /**
     * The fragment currently in the operations container, which is the request fragment while the
     * flow is open.
     */
    private Fragment request() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private android.support.v4.view.ViewPager pager() {
        return request().getView().findViewById(R.id.newRequestPager);
    }

    /**
     * The request's pages are children of the request fragment, so they are looked up through its
     * child fragment manager.
     */
    private <T extends ViewDataBinding> T page(int position) {
        return pageBinding(request().getChildFragmentManager(), R.id.newRequestPager, position);
    }

    /**
     * The package screen's pages belong to AddPackageActivity's own fragment manager and pager.
     */
    private static <T extends ViewDataBinding> T page(ActivityController<AddPackageActivity> add, int position) {
        return pageBinding(add.get().getSupportFragmentManager(), R.id.newPackagePager, position);
    }

    /** The alert showing, if any. */
    private static AlertDialog alert() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dismissed dialog still counts as the latest one, so only a showing AlertDialog is
        // returned.
        return dialog instanceof AlertDialog && dialog.isShowing() ? (AlertDialog) dialog : null;
    }

    /**
     * Returns null while no alert shows, which the waits rely on to mean not yet.
     */
    private static String alertTitle() {
        return alert() == null ? null : ((TextView) alert().findViewById(R.id.alertTitle)).getText().toString();
    }

    /** The success alert follows 500 ms after the last answer. */
    private static void waitForAlert(String title) {
        // Each poll moves the clock 100 ms, so the 500 ms delay passes within about five polls
        // once the last answer has arrived.
        waitUntil(() -> {
            idle(100);
            return title.equals(alertTitle());
        });
    }

    /**
     * Call only while an alert shows.
     */
    private static String alertMessage() {
        return ((TextView) alert().findViewById(android.R.id.message)).getText().toString();
    }

    /** A tap, which only an enabled view takes. */
    private static void click(View view) {
        assertTrue("enabled", view.isEnabled());
        view.performClick();
        // Runs the tasks the tap posted without moving the clock.
        idle(0);
    }

    /**
     * Moves the main looper's clock forward by millis and runs every task due by then; 0 runs only
     * those already due.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
