package com.od.dg.customer;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Looper;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import com.od.dg.customer.api.API;
import com.od.dg.customer.api.APIManager;
import com.od.dg.customer.databinding.NewDispatchListItemBinding;
import com.od.dg.customer.model.Customer;
import com.od.dg.customer.model.Dispatch;
import com.od.dg.customer.model.Transporter;

import jogetstub.JogetServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the Joget stand-in on a free local port for each test and points the app's Joget and Directions URLs at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestBase {

    protected JogetServer server;

    @Before
    public void startServer() throws IOException {
        server = JogetServer.start(0);
        System.setProperty("joget.server", "127.0.0.1:" + server.port());
        System.setProperty("directions.server", "127.0.0.1:" + server.port());
    }

    /**
     * Earlier tests never destroy their activities: a fresh default EventBus drops them, and the pickup and
     * transporter markers, which are static, are taken off their maps.
     */
    @Before
    public void resetStaticState() throws ReflectiveOperationException {
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        new Dispatch().deleteMarker();
        new Transporter().deleteMarker();
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("joget.server");
        System.clearProperty("directions.server");
    }

    /** The customer of the stand-in's seed, who has credit. */
    protected static final String SEEDED_MOBILE = "9876543210";

    /**
     * Fetches the seeded customer from the server into Realm as sign-in does and marks it logged in.
     */
    protected Customer logInSeededCustomer() {
        Customer customer = fetchCustomer(SEEDED_MOBILE);
        customer.markLoggedIn(customer);
        return customer;
    }

    /** Fetches the customer with this mobile number from the server into Realm as sign-in does. */
    protected static Customer fetchCustomer(String mobile) {
        AtomicReference<Customer> found = new AtomicReference<>();
        APIManager.syncedFetchFirst(Customer.class, API.urlFetchCustomer(mobile),
                APIManager.INSTANCE.realm.where(Customer.class).equalTo("emailID", mobile), found::set, null);
        waitUntil(() -> found.get() != null);
        return found.get();
    }

    /**
     * Runs the main looper until the condition holds: Volley answers on its own threads and posts to the main looper.
     */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("condition not reached in 10 s");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** POSTs a body (as JSON) to a method of the stand-in's CUD API, checks its SUCCESS and answers its jobId. */
    protected static String postToServer(String method, Object body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(API.urlDispatchOperation(method)).openConnection();
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(new Gson().toJson(body).getBytes(StandardCharsets.UTF_8));
        }
        JsonObject reply = JsonParser.parseReader(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject();
        assertEquals(reply.toString(), "SUCCESS", reply.get("status").getAsString());
        return reply.has("jobId") && !reply.get("jobId").isJsonNull() ? reply.get("jobId").getAsString() : null;
    }

    /** Creates a Closed Tempo job of the seeded customer on the server with these further columns and values. */
    protected static String createJobOnServer(Object... columnsAndValues) throws IOException {
        return create("CreateJob", "app_fd_dg_all_jobs",
                pairs("customerId", SEEDED_MOBILE, "vehicleType", "Tempo", "vehicleBody", "Closed"), columnsAndValues);
    }

    /** Adds a package of the seeded customer with these columns and values to the job on the server. */
    protected static void addPackageOnServer(String jobId, Object... columnsAndValues) throws IOException {
        create("CreateJobItem", "app_fd_dg_job_items", pairs("jobId", jobId, "customerId", SEEDED_MOBILE), columnsAndValues);
    }

    /** Books a job from Connaught Place with one package to the drop-off on the server (status New); answers its id. */
    protected static String bookJobOnServer(double dropOffLatitude, double dropOffLongitude) throws IOException {
        String jobId = createJobOnServer("pickUpName", "Connaught Place", "pickUpLatitude", 28.6315,
                "pickUpLongitude", 77.2167, "pickUpDate", "01/15/2030", "pickUpTime", "10:00");
        addPackageOnServer(jobId, "name", "Parcel", "dropOffLatitude", dropOffLatitude, "dropOffLongitude", dropOffLongitude);
        return jobId;
    }

    /** The server's search for transporters of the job: their offers make it ProvisionalAccepted. */
    protected static void searchTransportersOnServer(String jobId) throws IOException {
        postToServer("SearchTransportersNearby", Map.of("jobId", jobId, "vehicleType", "Tempo", "vehicleBody", "Closed"));
    }

    /** The seeded customer accepts the transporter's offer for the job on credit. */
    protected static void acceptOnCreditOnServer(String jobId, String transporterId) throws IOException {
        postToServer("AcceptJobByCustomer", Map.of("jobId", jobId, "customerId", SEEDED_MOBILE,
                "transporterId", transporterId, "paymentType", "CREDIT"));
    }

    /** Sets a column of the job's row on the server (a cud Update). */
    protected static void updateJobOnServer(String jobId, String column, String value) throws IOException {
        postToServer("cud", Map.of("table_name", "app_fd_dg_all_jobs", "operation", "Update",
                "data", pairs(column, value), "key", pairs("jobId", jobId)));
    }

    private static String create(String method, String table, List<Map<String, String>> data, Object... columnsAndValues)
            throws IOException {
        data.addAll(pairs(columnsAndValues));
        return postToServer(method, Map.of("table_name", table, "operation", "Create", "data", data));
    }

    /** A Joget envelope's {column, value} pairs. */
    private static List<Map<String, String>> pairs(Object... columnsAndValues) {
        List<Map<String, String>> pairs = new ArrayList<>();
        for (int i = 0; i < columnsAndValues.length; i += 2) {
            pairs.add(Map.of("column", (String) columnsAndValues[i], "value", String.valueOf(columnsAndValues[i + 1])));
        }
        return pairs;
    }

    /** The job as the app stores it. */
    protected static Dispatch appJob(String jobId) {
        return Dispatch.jobForId(APIManager.INSTANCE.realm, jobId);
    }

    /** The code the Firebase stand-in "texted": the last six characters of its latest log line. */
    protected static String sentSmsCode() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("FirebaseAuthStandIn");
        String sms = logs.get(logs.size() - 1).msg;
        return sms.substring(sms.length() - 6);
    }

    protected static String latestDialogTitle() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.alertTitle)).getText().toString();
    }

    protected static String latestDialogMessage() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    /** "title: message" of the latest dialog. */
    protected static String latestAlert() {
        return latestDialogTitle() + ": " + latestDialogMessage();
    }

    /** Taps a button (DialogInterface.BUTTON_*) of the latest dialog. */
    protected static void clickDialogButton(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
    }

    /** The binding of a ViewPager's page. */
    protected static <T extends ViewDataBinding> T pageBinding(FragmentManager fragments, int pagerId, int position) {
        return DataBindingUtil.getBinding(fragments.findFragmentByTag("android:switcher:" + pagerId + ":" + position).getView());
    }

    /** The RecyclerView inside a RealmRecyclerView. */
    protected static RecyclerView recyclerOf(View realmRecyclerView) {
        return (RecyclerView) ((ViewGroup) realmRecyclerView).getChildAt(0);
    }

    /** A row of the activity's jobs list. */
    protected static NewDispatchListItemBinding jobRow(Activity activity, int position) {
        return DataBindingUtil.getBinding(recyclerOf(activity.findViewById(R.id.rrvDispatch)).getChildAt(position));
    }
}
