/*
 * Robolectric tests of the launch screen. With nobody logged in, it waits out its splash time,
 * then starts LandingActivity and finishes. With a customer logged in to the app, signed in to
 * Firebase phone auth and holding one job on the server, the activity it starts opens as
 * OperationsActivity and lists that job. Time is moved forward by idling the main looper, not by
 * sleeping.
 */
package com.od.dg.customer;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.PhoneAuthProvider;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.FirebaseException;
import com.od.dg.customer.navigation.OperationsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

public class SplashActivityTest extends ServerTestBase {

    @Test
    public void withoutALoggedInCustomerTheSplashOpensSignInAfterTheSplashTime() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        // Checked before idling, so a start that came before the splash time had passed fails
        // here.
        assertNull(shadowOf(splash).getNextStartedActivity());
        idleMainLooper(2, TimeUnit.SECONDS);

        assertEquals(LandingActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void aLoggedInAndSignedInCustomerSeesTheirJobs() throws IOException {
        logInSeededCustomer();
        signInToFirebase();
        createJobOnServer();
        // The app login, the Firebase sign-in and the server job are all in place before the
        // splash is built.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idleMainLooper(2, TimeUnit.SECONDS);

        Intent next = shadowOf(splash).getNextStartedActivity();
        // Robolectric records started activities without launching them, so the recorded intent is
        // replayed into a fresh OperationsActivity.
        OperationsActivity operations = Robolectric.buildActivity(OperationsActivity.class, next).setup().get();

        RecyclerView jobs = recyclerOf(operations.findViewById(R.id.rrvDispatch));
        waitUntil(() -> jobs.getChildCount() == 1);
        assertEquals("#0001", jobRow(operations, 0).tvJobId.getText().toString());
    }

    private static void signInToFirebase() {
        // Holds the id that arrives in onCodeSent, since the anonymous callback can only write
        // through an effectively final variable.
        AtomicReference<String> verificationId = new AtomicReference<>();
        PhoneAuthProvider.getInstance().verifyPhoneNumber("+91" + SEEDED_MOBILE, 60, TimeUnit.SECONDS, null,
                new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
                    @Override
                    public void onVerificationCompleted(PhoneAuthCredential credential) {
                    }

                    @Override
                    public void onVerificationFailed(FirebaseException e) {
                    }

                    @Override
                    public void onCodeSent(String id, PhoneAuthProvider.ForceResendingToken token) {
                        verificationId.set(id);
                    }
                });
        // Runs the queued verification callbacks so that onCodeSent has stored the id before it is
        // read; without this the credential would be built from null.
        idleMainLooper();
        FirebaseAuth.getInstance().signInWithCredential(PhoneAuthProvider.getCredential(verificationId.get(), sentSmsCode()));
    }
}
