/*
 * Shows a splash layout for 2000 ms, then routes by sign-in state: a Firebase user who is still
 * present goes to OperationsActivity, and anyone else goes to LandingActivity. The delayed routing
 * runs through a Handler created on the main thread and is removed in onDestroy.
 */
package com.od.dg.customer;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.od.dg.customer.fcm.MessageEvent;
import com.od.dg.customer.model.Customer;
import com.od.dg.customer.navigation.OperationsActivity;
import com.od.dg.customer.operations.adapters.FCMActivity;

public class SplashActivity extends FCMActivity {

    private static final int SPLASH_TIME_OUT = 2000;

    Handler mRouteHandler = new Handler();

    Runnable mRouteRunnable = new Runnable() {

        @Override
        public void run() {
            gotoNextActivity();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);

        mRouteHandler.postDelayed(mRouteRunnable, SPLASH_TIME_OUT);
    }

    @Override
    protected void onDestroy() {
        // Leaving before the splash time is up cancels the routing.
        mRouteHandler.removeCallbacks(mRouteRunnable);
        super.onDestroy();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);


    }

    public void gotoNextActivity() {

        Customer customer = Customer.getLoggedInCustomer(this.realm);

        // With no logged-in Customer in Realm, any remaining Firebase session is dropped, so the
        // check below sends the user to sign in.
        if (customer == null) {
            FirebaseAuth.getInstance().signOut();
        }

        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (user != null) {
            Intent intent = new Intent(SplashActivity.this, OperationsActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent(SplashActivity.this, LandingActivity.class);
            startActivity(intent);
        }

        // finish takes the splash off the back stack, so pressing back on the next screen does not
        // return here.
        overridePendingTransition(android.R.anim.fade_in, 0);
        finish();
    }

    @Override
    public void onNotificationEvent(MessageEvent event) {

    }
}
