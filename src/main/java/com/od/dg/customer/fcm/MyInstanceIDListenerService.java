/*
 * When Firebase signals a token refresh, reads the current token and starts
 * RegistrationIntentService_ with its register action, which does the token handling.
 */
package com.od.dg.customer.fcm;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class MyInstanceIDListenerService extends FirebaseInstanceIdService {
    @Override
    public void onTokenRefresh() {
        FirebaseInstanceId.getInstance().getToken();
        RegistrationIntentService_.intent(this).onRegisterGcmAction().start();
    }
}
