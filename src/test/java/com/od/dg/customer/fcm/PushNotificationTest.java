/*
 * Drives the app's Firebase messaging and instance-id services by hand, against a job booked on
 * the server. A push carrying jobId, jobStatus and transporterId goes straight to
 * onMessageReceived. With OperationsActivity in the foreground it shows an alert and syncs the
 * job; once the activity is stopped it posts a notification instead, and the notification's tap
 * intent carries the event back. A token refresh is followed through the registration service it
 * starts, up to that service's local broadcast.
 */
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

import com.google.firebase.messaging.RemoteMessage;
import com.od.dg.customer.ServerTestBase;
import com.od.dg.customer.model.Dispatch;
import com.od.dg.customer.navigation.OperationsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class PushNotificationTest extends ServerTestBase {

    /**
     * The alert expected for a ProvisionalAccepted push.
     */
    private static final String AVAILABLE = "Transporter available: A transporter has offered to take your job. View the job to see the quote.";

    private ActivityController<OperationsActivity> controller;
    private MyFirebaseMessagingService messaging;
    private String jobId;

    /**
     * The customer's new job is in the app when the operations screen shows; then the server finds it transporters
     * and it becomes ProvisionalAccepted there.
     */
    private void newJobGetsOffers() throws IOException {
        logInSeededCustomer();
        jobId = bookJobOnServer(28.5355, 77.3910);
        controller = Robolectric.buildActivity(OperationsActivity.class).setup();
        messaging = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        // The job must be synced and still New before the server search runs, so that the later
        // push is what brings the ProvisionalAccepted status and its transporters into the app.
        waitUntil(() -> job() != null);
        assertEquals("New", job().getStatus());
        searchTransportersOnServer(jobId);
    }

    @Test
    public void inTheForegroundTheMessageShowsItsAlertAndSyncsTheJob() throws IOException {
        newJobGetsOffers();
        receive("ProvisionalAccepted");

        assertEquals(AVAILABLE, latestAlert());
        // Two transporters are expected after the sync: the offers the search produced.
        waitUntil(() -> job().getStatus().equals("ProvisionalAccepted") && job().transporters.size() == 2);
    }

    @Test
    public void inTheBackgroundTheMessageIsANotificationWhoseTapShowsAndSyncsTheJob() throws IOException {
        newJobGetsOffers();
        // Pausing and stopping puts the app in the background, so the push must post a
        // notification and show no dialog.
        controller.pause().stop();
        receive("ProvisionalAccepted");
        assertNull(ShadowDialog.getLatestDialog());

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Its content intent is a PendingIntent, and the intent saved in it is what a tap would
        // deliver.
        Notification notification = shadowOf(manager).getNotification(0);
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(OperationsActivity.class.getName(), tap.getComponent().getClassName());
        MessageEvent event = tap.getParcelableExtra("notification");
        assertEquals(jobId + " ProvisionalAccepted", event.jobId + " " + event.jobStatus);

        // Replaying the tap through newIntent and a restart shows the alert built from the
        // intent's MessageEvent.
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

        // Marking the local copy Accepted changes what the decline reports: instead of counting
        // the offers left, the alert says none is available and offers to resubmit.
        job().setStatus("Accepted");
        receive("Declined");
        assertEquals("Job cancellation: Transporter 9810000001 declined job " + jobId + " and no other transporter is available.", latestAlert());
        // The positive button sends the job out again, which ends with the job ProvisionalAccepted
        // once more.
        clickDialogButton(AlertDialog.BUTTON_POSITIVE);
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

        // startCommand only starts RegistrationIntentService_, which Robolectric records; the test
        // then runs that recorded intent itself.
        Robolectric.buildService(MyInstanceIDListenerService.class).create().startCommand(0, 1);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildIntentService(RegistrationIntentService_.class, started).create().handleIntent();
        // Runs the main looper so the local broadcast reaches the receiver before the list is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("registrationComplete"), received);
    }

    /** The push the server sends when a transporter changes the job's status, as Firebase hands it to the app. */
    private void receive(String jobStatus) {
        Bundle data = new Bundle();
        data.putString("jobId", jobId);
        data.putString("jobStatus", jobStatus);
        data.putString("transporterId", "9810000001");
        // RemoteMessage is built directly from the Bundle, so no Firebase delivery is involved.
        messaging.onMessageReceived(new RemoteMessage(data));
    }

    private Dispatch job() {
        return appJob(jobId);
    }
}
