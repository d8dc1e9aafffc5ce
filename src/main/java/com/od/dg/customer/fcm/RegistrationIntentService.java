package com.od.dg.customer.fcm;

import android.app.IntentService;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;

import java.io.IOException;

import org.androidannotations.annotations.EIntentService;
import org.androidannotations.annotations.ServiceAction;

/**
 * This IntentService does the actual handling of the FCM token.
 * One action is supported -
 * RegisterGcmAction - to fetch the current token and handle it.
 */
@EIntentService
public class RegistrationIntentService extends IntentService {
    private static final String TAG = "checkTAG";

    // List of subscribe topic
    private static final String[] TOPICS = { "global" };

    public RegistrationIntentService() {
        // The worker thread is named after TAG.
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // The actual code is in onRegisterGcmAction
    }

    @ServiceAction
    public void onRegisterGcmAction() {
            try {
                // TAG is a string literal, so this lock is one shared, interned object. It
                // serializes the handling of the token across all instances and any other code
                // that locks the same literal.
                synchronized (TAG) {
                    final String token = FirebaseInstanceId.getInstance().getToken();
                    sendRegistrationToServer(token);
                    subscribeTopics(token);
                }
            } catch (Exception e) {
                Log.w(TAG, "Failed to complete token refresh", e);
            }

        // Notify that registration has completed.
        Intent registrationComplete = new Intent("registrationComplete");
        // This is sent after every run, whether it succeeded or failed. Receivers must register
        // for the exact action "registrationComplete".
        LocalBroadcastManager.getInstance(this).sendBroadcast(registrationComplete);
    }

    /**
     * Currently does nothing with the token.
     *
     * @param token The new token.
     */
    private void sendRegistrationToServer(String token) {
    }

    /**
     * Iterates over the TOPICS constant without subscribing to anything.
     *
     * @param token FCM token
     */
    private void subscribeTopics(String token) throws IOException {
        for (String topic : TOPICS) {
        }
    }
}
