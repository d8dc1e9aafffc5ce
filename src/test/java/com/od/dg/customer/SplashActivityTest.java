package com.od.dg.customer;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.PhoneAuthProvider;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.FirebaseException;
import com.od.dg.customer.api.API;
import com.od.dg.customer.databinding.NewDispatchListItemBinding;
import com.od.dg.customer.navigation.OperationsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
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

        assertNull(shadowOf(splash).getNextStartedActivity());
        idleMainLooper(2, TimeUnit.SECONDS);

        assertEquals(LandingActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void aLoggedInAndSignedInCustomerSeesTheirJobs() throws IOException {
        logInSeededCustomer();
        signInToFirebase();
        createJob();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idleMainLooper(2, TimeUnit.SECONDS);

        Intent next = shadowOf(splash).getNextStartedActivity();
        OperationsActivity operations = Robolectric.buildActivity(OperationsActivity.class, next).setup().get();

        RecyclerView jobs = (RecyclerView) ((ViewGroup) operations.findViewById(R.id.rrvDispatch)).getChildAt(0);
        waitUntil(() -> jobs.getChildCount() == 1);
        NewDispatchListItemBinding row = DataBindingUtil.getBinding(jobs.getChildAt(0));
        assertEquals("#0001", row.tvJobId.getText().toString());
    }

    private static void signInToFirebase() {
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
        idleMainLooper();
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("FirebaseAuthStandIn");
        String sms = logs.get(logs.size() - 1).msg;
        FirebaseAuth.getInstance().signInWithCredential(
                PhoneAuthProvider.getCredential(verificationId.get(), sms.substring(sms.length() - 6)));
    }

    /** A job of the seeded customer on the server, as the new-request screens send it. */
    private static void createJob() throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(API.urlDispatchRequest()).openConnection();
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(("{\"table_name\":\"app_fd_dg_all_jobs\",\"operation\":\"Create\",\"data\":"
                    + "[{\"column\":\"customerId\",\"value\":\"" + SEEDED_MOBILE + "\"}]}").getBytes(StandardCharsets.UTF_8));
        }
        connection.getInputStream().close();
    }
}
