package com.od.dg.customer.fcm;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.od.dg.customer.ServerTestBase;
import com.od.dg.customer.api.APIManager;
import com.od.dg.customer.model.Dispatch;
import com.od.dg.customer.navigation.OperationsActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class PushNotificationTest extends ServerTestBase {

    private static final String AVAILABLE = "Transporter available: A transporter has offered to take your job. View the job to see the quote.";

    private ActivityController<OperationsActivity> controller;
    private MyFirebaseMessagingService messaging;
    private String jobId;

    /** Earlier tests never destroy their activities, so the process-wide bus would still hold them. */
    @Before
    public void freshEventBus() throws ReflectiveOperationException {
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    /**
     * The customer's new job is in the app when the operations screen shows; then the server finds it transporters
     * and it becomes ProvisionalAccepted there.
     */
    private void newJobGetsOffers() throws IOException {
        logInSeededCustomer();
        jobId = post("CreateJob", "{\"table_name\":\"app_fd_dg_all_jobs\",\"operation\":\"Create\",\"data\":["
                + "{\"column\":\"customerId\",\"value\":\"" + SEEDED_MOBILE + "\"},{\"column\":\"vehicleType\",\"value\":\"Tempo\"},"
                + "{\"column\":\"vehicleBody\",\"value\":\"Closed\"},{\"column\":\"pickUpLatitude\",\"value\":\"28.6315\"},"
                + "{\"column\":\"pickUpLongitude\",\"value\":\"77.2167\"},{\"column\":\"pickUpDate\",\"value\":\"01/15/2030\"}]}");
        post("CreateJobItem", "{\"table_name\":\"app_fd_dg_job_items\",\"operation\":\"Create\",\"data\":["
                + "{\"column\":\"jobId\",\"value\":\"" + jobId + "\"},{\"column\":\"dropOffLatitude\",\"value\":\"28.5355\"},"
                + "{\"column\":\"dropOffLongitude\",\"value\":\"77.3910\"}]}");
        controller = Robolectric.buildActivity(OperationsActivity.class).setup();
        messaging = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        waitUntil(() -> job() != null);
        assertEquals("New", job().getStatus());
        post("SearchTransportersNearby", "{\"jobId\":\"" + jobId + "\",\"vehicleType\":\"Tempo\",\"vehicleBody\":\"Closed\"}");
    }

    @Test
    public void inTheForegroundTheMessageShowsItsAlertAndSyncsTheJob() throws IOException {
        newJobGetsOffers();
        receive("ProvisionalAccepted");

        assertEquals(AVAILABLE, latestAlert());
        waitUntil(() -> job().getStatus().equals("ProvisionalAccepted") && job().transporters.size() == 2);
    }

    @Test
    public void inTheBackgroundTheMessageIsANotificationWhoseTapShowsAndSyncsTheJob() throws IOException {
        newJobGetsOffers();
        controller.pause().stop();
        receive("ProvisionalAccepted");
        assertNull(ShadowDialog.getLatestDialog());

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getNotification(0);
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(OperationsActivity.class.getName(), tap.getComponent().getClassName());
        MessageEvent event = tap.getParcelableExtra("notification");
        assertEquals(jobId + " ProvisionalAccepted", event.jobId + " " + event.jobStatus);

        controller.newIntent(tap).restart().resume();
        assertEquals(AVAILABLE, latestAlert());
        waitUntil(() -> job().getStatus().equals("ProvisionalAccepted"));
    }

    /** A decline leaves the other offers standing; when the job had been accepted, it offers to send the job out again. */
    @Test
    public void aDeclineNamesTheOffersLeftOrOffersToResubmitTheJob() throws IOException {
        newJobGetsOffers();
        receive("ProvisionalAccepted");
        waitUntil(() -> job().getStatus().equals("ProvisionalAccepted") && job().transporters.size() == 2);
        receive("Declined");
        assertEquals("Job cancellation: Transporter 9810000001 declined job " + jobId + ". 1 other transporter(s) are still available.", latestAlert());

        job().setStatus("Accepted");
        receive("Declined");
        assertEquals("Job cancellation: Transporter 9810000001 declined job " + jobId + " and no other transporter is available.", latestAlert());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil(() -> latestAlert().equals("Request submitted: Your job was sent again to nearby transporters."));
        waitUntil(() -> job() != null && job().getStatus().equals("ProvisionalAccepted"));
    }

    @Test
    public void aTokenRefreshEndsInTheRegistrationCompleteBroadcast() {
        List<String> received = new ArrayList<>();
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received.add(intent.getAction());
            }
        }, new IntentFilter("registrationComplete"));

        Robolectric.buildService(MyInstanceIDListenerService.class).create().startCommand(0, 1);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildIntentService(RegistrationIntentService_.class, started).create().handleIntent();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("registrationComplete"), received);
    }

    /** The push the server sends when a transporter changes the job's status, as Firebase hands it to the app. */
    private void receive(String jobStatus) {
        Bundle data = new Bundle();
        data.putString("jobId", jobId);
        data.putString("jobStatus", jobStatus);
        data.putString("transporterId", "9810000001");
        messaging.onMessageReceived(new RemoteMessage(data));
    }

    private Dispatch job() {
        return Dispatch.jobForId(APIManager.INSTANCE.realm, jobId);
    }

    private String post(String method, String body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port()
                + "/jw/web/json/plugin/org.joget.dispatchGoWebServices.webservices/service?method=" + method).openConnection();
        connection.setDoOutput(true);
        connection.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        JsonObject reply = JsonParser.parseReader(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject();
        assertEquals(reply.toString(), "SUCCESS", reply.get("status").getAsString());
        return reply.get("jobId").getAsString();
    }

    /** "title: message" of the latest dialog. */
    private static String latestAlert() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        TextView title = dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle);
        TextView message = dialog.findViewById(android.R.id.message);
        return title.getText() + ": " + message.getText();
    }
}
