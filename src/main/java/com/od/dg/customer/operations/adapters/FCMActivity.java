package com.od.dg.customer.operations.adapters;

import android.Manifest;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.od.dg.customer.DispatchGoApplication;
import com.od.dg.customer.R;
import com.od.dg.customer.api.API;
import com.od.dg.customer.api.APIManager;
import com.od.dg.customer.api.JogetResponse;
import com.od.dg.customer.fcm.MessageEvent;
import com.od.dg.customer.model.Dispatch;
import com.od.dg.customer.model.DispatchItem;
import com.od.dg.customer.model.Transporter;
import com.od.dg.customer.model.TransporterDispatch;
import com.od.dg.customer.navigation.OperationsActivity;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base class for Operations Activities that handle FCM notification events
 */
public abstract class FCMActivity extends AppCompatActivity {
    /**
     * Every subclass uses the Realm held by APIManager.INSTANCE, read once when the activity
     * object is created.
     */
    protected Realm realm = APIManager.INSTANCE.realm;

    /**
     * Request codes come back unchanged in the permission result callback, so the two values must
     * stay distinct.
     */
    public static final int PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE_AND_CAMERA = 1;
    public static final int PERMISSIONS_REQUEST_SMS = 3;

    /**
     * Gson fills this from the single-job endpoint through the TypeToken in syncJob. A status of
     * "success" in any letter case counts as success.
     */
    public static class JobResponse {
        public String status;
        public Dispatch[] jobs;
        public DispatchItem[] jobItems;
        public TransporterDispatch[] interestedTransporters;

        public boolean isSuccess() {
            return status.equalsIgnoreCase("SUCCESS");
        }
    }

    public static class JobListResponse {
        public int startIndex;
        public int items;
        public Dispatch[] jobs;
        public DispatchItem[] jobItems;
        public TransporterDispatch[] jobTransactions;
    }

    // Registered for its whole life, so a message arriving in the background still reaches
    // onMessageEvent and becomes a status-bar notification.
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    // Every activity of the app is an FCMActivity, so the resumed one marks the app foreground.
    @Override
    protected void onResume() {
        super.onResume();
        DispatchGoApplication.isAppInForeground = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        DispatchGoApplication.isAppInForeground = false;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Reached when a tap on the notification built in sendNotification reuses this activity
        // through CLEAR_TOP|SINGLE_TOP. The MessageEvent travels under the "notification" key.
        if (intent.getExtras() != null) {
            MessageEvent notification = intent.getExtras().getParcelable("notification");

            onNotificationEvent(notification);

            // Both listeners are null, so the only result is the Realm update plus the
            // JOB_SYNC_NOTIFICATION broadcast.
            syncJob(notification.jobId, null, null);
        }
    }

    /**
     * Event Bus Subscribe method to be invoked after FCM Receiver Published changes
     *
     * @param message MessageEvent from FCM Receiver Service
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent message) {
        // In the background the message only becomes a status-bar notification, and handling waits
        // for the tap. In the foreground the subclass reacts at once and the job is refreshed.
        if (!DispatchGoApplication.isAppInForeground) {
            sendNotification(message);
        } else {
            onNotificationEvent(message);

            syncJob(message.jobId, null, null);
        }
    }

    /**
     * Abstract method for all derived classes to handle FCM messages
     *
     * @param message MessageEvent from FCM Receiver Service
     */
    public abstract void onNotificationEvent(MessageEvent message);

    /**
     * Log a received Notification Event
     *
     * @param message MessageEvent from FCM Receiver Service
     */
    private void handleNotification(MessageEvent message) {
        Log.d("FCMActivity", "Notification Received: " + message.jobId);
    }

    

    /**
     * Display Notification on the Notification Bar
     *
     * @param message MessageEvent from FCM Receiver Service
     */
    private void sendNotification(MessageEvent message) {
        Intent intent = new Intent(this, OperationsActivity.class);
        // CLEAR_TOP|SINGLE_TOP brings an existing OperationsActivity forward and delivers this
        // intent to its onNewIntent instead of stacking a new instance.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("notification", message);
        // The request code is always 0, so FLAG_CANCEL_CURRENT cancels the previous PendingIntent.
        // Only the latest message's extras stay reachable.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                PendingIntent.FLAG_CANCEL_CURRENT);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(getNotificationIcon())
                .setContentTitle(getResources().getString(R.string.app_name))
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setContentText(message.jobId)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent)
                .setColor(getResources().getColor(R.color.colorAccent));

        notificationBuilder.setStyle(
                new NotificationCompat.BigTextStyle().bigText(message.jobId));

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // The fixed id 0 makes every new message replace the previous one, so the bar shows one
        // job at most.
        notificationManager.notify(0, notificationBuilder.build());
    }

    private int getNotificationIcon() {
        boolean useWhiteIcon = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
        if (useWhiteIcon) {
            return R.mipmap.ic_launcher;
        }
        return R.mipmap.ic_launcher;
    }

    /**
     * Sync all Dispatches of the customer, then their DispatchItems and Transporters
     */
    public void syncJobs(String customerId) {
        // Dispatches are matched locally by customerId, and APIManager.syncedFetchAll reconciles
        // them with the server list.
        String fetchUrl = API.urlFetchDispatches(customerId);
        final RealmQuery<Dispatch> query = realm.where(Dispatch.class)
                .equalTo("customerId", customerId);

        APIManager.syncedFetchAll(Dispatch.class, fetchUrl, query, new JogetResponse.Listener<RealmResults<Dispatch>>() {
            @Override
            public void onResponse(RealmResults<Dispatch> allJobs) {

                // Sync the DispatchItems and Interested Transporters of every Job

                for (Dispatch job: allJobs) {
                    // Each job starts two independent async fetches, so items and transporters
                    // arrive in no fixed order.
                    syncDispatchItems(job);
                    syncTransporters(job, null);
                }

                // This broadcast has no JOB_ID and fires once the loop has started the requests.
                // The per-job broadcasts follow as each fetch completes.
                sendJobUpdateNotification();

            }
        }, null);
    }

    /**
     * Load single Dispatch by Job ID and sync with Realm
     *
     * @param jobId Job ID of selected Dispatch
     * @param jobUpdateListener Listener for query response
     */
    public void syncJob(final String jobId,
                         final JogetResponse.Listener<Dispatch> jobUpdateListener,
                         final JogetResponse.ErrorListener failedToUpdate) {

        // The TypeToken gives Gson the concrete target type, and the response is cast back to
        // JobResponse below.
        Type type = new TypeToken<JobResponse>() { }.getType();
        String url = API.urlFetchJob(jobId);

        APIManager.loadData(url, null, type, new JogetResponse.Listener() {
            @Override
            public void onResponse(Object response) {

                final JobResponse jobInfo = (JobResponse) response;

                if (jobInfo.isSuccess()) {
                    // executeTransaction cannot begin while another transaction is open on this
                    // Realm. Any uncommitted changes are discarded first.
                    if (realm.isInTransaction()) realm.cancelTransaction();

                    // Persist JobItems and Job
                    realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {

                            // Persist all Interested Transporters
                            realm.copyToRealmOrUpdate(Arrays.asList(jobInfo.interestedTransporters));

                            // Update Job and add new Items
                            List<Dispatch> managedJobs = realm.copyToRealmOrUpdate(Arrays.asList(jobInfo.jobs));
                            // Transporters, jobs and items are written in one transaction, so the
                            // UI never sees a job without its items.
                            List<DispatchItem> managedJobItems = realm.copyToRealmOrUpdate(Arrays.asList(jobInfo.jobItems));

                            // Assuming Job API only receives 1 result
                            if (managedJobs.size() > 0) {
                                // Only the first job gets the items. Marking it not dirty records
                                // that it now matches the server copy.
                                managedJobs.get(0).realmGet$packages().addAll(managedJobItems);

                                // Set to Clean Data
                                managedJobs.get(0).realmSet$isDirty(false);
                            }
                        }
                    });

                    // Send Notification to Update Individual Job
                    sendJobUpdateNotification(jobId);

                    // The listener gets the deserialized jobs[0], not the managed copy written
                    // above. When status is not success, the error listener is told.
                    if (jobInfo.jobs.length > 0) {
                        // Sync all of the Job's Interested Transporters into the stored job, whose
                        // transporter list exists (the deserialized one has none)
                        syncTransporters(Dispatch.jobForId(realm, jobId), null);

                        if (jobUpdateListener != null) {
                            jobUpdateListener.onResponse(jobInfo.jobs[0]);
                        }
                    } else {
                        // Return null to Listener due to Job List is empty
                        if (jobUpdateListener != null) {
                            jobUpdateListener.onResponse(null);
                        }
                    }
                } else if (failedToUpdate != null) {
                    failedToUpdate.onErrorResponse(new Exception("Job " + jobId + " could not be loaded: " + jobInfo.status));
                }
            }
        }, new JogetResponse.ErrorListener() {
            @Override
            public void onErrorResponse(Exception error) {
                // The error listener is optional; with null, failures are dropped silently.
                if (failedToUpdate != null) {
                    failedToUpdate.onErrorResponse(error);
                }
            }
        });
    }

    /**
     * Sync Dispatch Items and append to Dispatch's List. After syncing is complete, trigger update to UI.
     *
     * @param dispatch Dispatch to Sync
     */
    public void syncDispatchItems(final Dispatch dispatch) {
        String fetchUrl = API.urlFetchDispatchItem(dispatch.realmGet$jobId());

        // Local items are matched to the job through the job_id_fk field.
        final RealmQuery<DispatchItem> query = realm.where(DispatchItem.class)
                .equalTo("job_id_fk", dispatch.realmGet$jobId());

        APIManager.syncedFetchAll(DispatchItem.class, fetchUrl, query, new JogetResponse.Listener<RealmResults<DispatchItem>>() {
            @Override
            public void onResponse(RealmResults<DispatchItem> response) {
                for (final DispatchItem item: response) {
                    // The contains check keeps packages free of duplicates. Each missing item is
                    // added in its own transaction.
                    if (!dispatch.realmGet$packages().contains(item)) {
                        realm.executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                dispatch.realmGet$packages().add(item);
                            }
                        });
                    }
                }

                // The broadcast is sent even when nothing was added.
                sendJobUpdateNotification(dispatch.getJobId());
            }
        }, null);
    }

    /***
     * Sync Interested Transporters on Dispatch. This will include only the Transporters
     * that are missing on the local Realm.
     *
     * @param dispatch Dispatch to Sync
     * @param transporterSyncedListener Callback for Sync Completion
     */
    public void syncTransporters(final Dispatch dispatch, final JogetResponse.Listener<RealmResults<Transporter>> transporterSyncedListener) {
        TransporterDispatch.fetchAllTransporterDispatchRecords(
                dispatch.realmGet$jobId(),  new JogetResponse.Listener() {
                    @Override
                    public void onResponse(Object transportersToSync) {
                        ArrayList<String> transporterIds = (ArrayList<String>) transportersToSync;

                        // A job without offers (null) ends the sync here, with no broadcast and no
                        // listener callback.
                        if (transporterIds != null) {

                            // Filter out Transporters that already exists within Realm Database
                            String filteredIds = filterOutExistingTransporters(transporterIds);

                            // Single Query syntax
                            final RealmQuery<Transporter> singleQuery = realm.where(Transporter.class)
                                    .equalTo("emailID", transporterIds.get(0));

                            // Multiple Query Syntax
                            RealmQuery<Transporter> multipleQuery = singleQuery;

                            // The OR chain covers every id, including ones already stored, so the
                            // Realm query returns all of the job's transporters. Only filteredIds
                            // limits the network fetch. For example, ids [a, b, c] with b stored
                            // give the query a OR b OR c and filteredIds "a;c".
                            for (int i = 1; i < transporterIds.size(); i++) {
                                multipleQuery = multipleQuery.or().equalTo("emailID", transporterIds.get(i));
                            }

                            fetchTransporters(dispatch, multipleQuery, filteredIds, transporterSyncedListener);
                        }
                    }
                }, null);

    }

    /**
     * Perform Fetch and Sync for Specified Transporters into local Realm
     *
     * @param whereClauseQuery Query used to load data directly from Realm
     * @param idsToLoad IDs of Transporters to load from API (leave it blank if none)
     * @param transporterLoadedListener Transporters loaded from API into Realm
     */
    public void fetchTransporters(final Dispatch dispatch, RealmQuery<Transporter> whereClauseQuery, String idsToLoad, final JogetResponse.Listener<RealmResults<Transporter>> transporterLoadedListener) {
        String url = null;

        // Generate IDs to Load
        if (idsToLoad != null && !idsToLoad.isEmpty()) {
            // url stays null when every transporter is already local.
            url = API.urlFetchTransporter(idsToLoad);
        }

        APIManager.fetchAndSyncAll(Transporter.class, url, whereClauseQuery, new JogetResponse.Listener<RealmResults<Transporter>>() {
            @Override
            public void onResponse(final RealmResults<Transporter> transporters) {
                // A null result skips both the broadcast and the callback.
                if (transporters != null) {
                    realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            // Sync local updated results -> Dispatch
                            for (Transporter transporter: transporters) {
                                // The contains check keeps the job's transporter list free of
                                // duplicates across repeated syncs.
                                if (!dispatch.realmGet$transporters().contains(transporter)) {
                                    dispatch.realmGet$transporters().add(transporter);
                                }
                            }
                        }
                    });

                    sendJobUpdateNotification(dispatch.getJobId());

                    // Send Callback
                    if (transporterLoadedListener != null) {
                        transporterLoadedListener.onResponse(transporters);
                    }
                }
            }
        }, null);
    }

    /**
     * Returns the semicolon-joined emailIDs that have no local Transporter. An empty input returns
     * null, and an input whose ids are all stored joins to an empty string. fetchTransporters
     * treats both alike.
     */
    private String filterOutExistingTransporters(ArrayList<String> transportersToQuery) {
        if (transportersToQuery.size() == 0) {
            return null;
        } else {
            // Create List of Transporters that are not defined locally
            ArrayList<String> missingTransporterIds = new ArrayList<>();

            for (int i = 0; i < transportersToQuery.size(); i++) {
                Transporter transporter = realm.where(Transporter.class)
                        .equalTo("emailID", transportersToQuery.get(i))
                        .findFirst();

                if (transporter == null) {
                    missingTransporterIds.add(transportersToQuery.get(i));
                }
            }

            return TextUtils.join(";", missingTransporterIds);
        }
    }

    private boolean hasPermission(String permission) {
        return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public void requestForExternalStorageAndCameraPermissions() {
        // Both permissions are requested again even when only one is missing.
        if (!hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE) || !hasPermission(Manifest.permission.CAMERA)) {
            ActivityCompat.requestPermissions(this, new String[]{
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.CAMERA},
                    PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE_AND_CAMERA);
        }
    }

    public boolean hasSMSPermissions() {
        return hasPermission(Manifest.permission.SEND_SMS);
    }

    public void requestForSMSPermissions() {
        if (!hasPermission(Manifest.permission.SEND_SMS)) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.SEND_SMS},
                    PERMISSIONS_REQUEST_SMS);
        }
    }

    // Broadcasts that the data of a job has been synced
    protected void sendJobUpdateNotification(String jobId) {
        // Receivers filter on this action string and read the job from the JOB_ID extra.
        Intent broadcastIntent = new Intent("com.od.dg.customer.JOB_SYNC_NOTIFICATION");
        broadcastIntent.putExtra("JOB_ID", jobId);
        sendBroadcast(broadcastIntent);
    }

    /**
     * Same action with no JOB_ID extra, sent after the whole customer list has been synced.
     */
    protected void sendJobUpdateNotification() {
        Intent broadcastIntent = new Intent("com.od.dg.customer.JOB_SYNC_NOTIFICATION");
        sendBroadcast(broadcastIntent);
    }
}
