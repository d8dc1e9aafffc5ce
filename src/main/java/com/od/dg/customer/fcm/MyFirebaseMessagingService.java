package com.od.dg.customer.fcm;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.greenrobot.eventbus.EventBus;

/**
 * Receives the pushes on job status and posts each one's data on the EventBus, where
 * FCMActivity.onMessageEvent takes it.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        EventBus.getDefault().post(new MessageEvent(remoteMessage.getData()));
    }
}
