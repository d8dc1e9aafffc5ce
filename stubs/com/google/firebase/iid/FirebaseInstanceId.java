// Stand-in for com.google.firebase.iid.FirebaseInstanceId (Firebase Instance ID): the app
// instance's registration token, made on first use and then kept for the life of the process.
package com.google.firebase.iid;

import java.util.UUID;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    private String token;

    private FirebaseInstanceId() {
    }

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public synchronized String getToken() {
        if (token == null) {
            token = UUID.randomUUID().toString();
        }
        return token;
    }
}
