package com.od.dg.customer;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.od.dg.customer.api.APIManager;
import com.od.dg.customer.model.Customer;
import com.od.dg.customer.navigation.OperationsActivity;

import io.realm.RealmResults;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

/**
 * The sign-in screen (LandingActivity) and the SMS code screen (MobileAuthenticationActivity).
 */
public class SignInTest extends ServerTestBase {

    @Test
    public void theSentCodeLogsTheKnownCustomerInAndOpensTheirJobs() {
        LandingActivity landing = signInWith(SEEDED_MOBILE);
        // The customer lookup answers asynchronously, so the code screen is only started after the
        // looper has delivered it.
        waitUntil(() -> shadowOf(landing).peekNextStartedActivity() != null);
        Intent next = shadowOf(landing).getNextStartedActivity();
        assertEquals(MobileAuthenticationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(SEEDED_MOBILE, next.getStringExtra("LOGIN_ID"));

        MobileAuthenticationActivity code = codeScreen(next);
        ((EditText) code.findViewById(R.id.picCode)).setText(sentSmsCode());
        idleMainLooper(1, TimeUnit.SECONDS); // the PIN field's pop-in animation, then it reports the full PIN
        assertTrue(code.findViewById(R.id.btnLogin).isEnabled());
        code.findViewById(R.id.btnLogin).performClick();
        idleMainLooper();

        // The stored row must now be logged in and have isTemp cleared.
        Customer customer = Customer.getCustomer(SEEDED_MOBILE);
        assertTrue(customer.isLoggedIn);
        assertFalse(customer.isTemp);
        assertEquals(OperationsActivity.class.getName(), shadowOf(code).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void signingInAgainReplacesTheStoredCustomerAndKeepsTheSession() {
        // Stores and logs in the customer first, so the second sign-in finds an existing row.
        logInSeededCustomer();
        LandingActivity landing = signInWith(SEEDED_MOBILE);
        waitUntil(() -> shadowOf(landing).peekNextStartedActivity() != null);

        RealmResults<Customer> rows = APIManager.INSTANCE.realm.where(Customer.class).equalTo("emailID", SEEDED_MOBILE).findAll();
        // Exactly one row shows the fetch replaced the stored customer instead of adding a
        // duplicate, and isLoggedIn shows the session survived.
        assertEquals(1, rows.size());
        assertTrue(rows.get(0).isLoggedIn);
    }

    @Test
    public void anUnknownNumberIsRefused() {
        signInWith("9123456789");
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("SIGN IN ERROR", latestDialogTitle());
    }

    @Test
    public void anEmptyNumberOnlyShakesAndAnInvalidOneIsRefused() {
        LandingActivity landing = signInWith("");
        // An empty number starts the shake animation on the field, and no dialog may appear even
        // after the looper runs.
        assertNotNull(landing.findViewById(R.id.metPhoneNo).getAnimation());
        idleMainLooper();
        assertNull(ShadowDialog.getLatestDialog());

        // A two-digit number is refused right after the click, with no wait for the server, and no
        // screen is started.
        signInWith("12");
        assertEquals("Invalid Mobile Number", latestDialogTitle());
        assertNull(shadowOf(landing).getNextStartedActivity());
    }

    @Test
    public void aWrongCodeIsRefused() {
        MobileAuthenticationActivity code = codeScreen(new Intent().putExtra("LOGIN_ID", SEEDED_MOBILE));
        String sent = sentSmsCode();
        ((EditText) code.findViewById(R.id.picCode)).setText(sent.charAt(0) == '0' ? "1" + sent.substring(1) : "0" + sent.substring(1));
        code.findViewById(R.id.btnLogin).performClick();
        idleMainLooper();

        assertEquals("Authentication Error", latestDialogTitle());
    }

    /** java.util.Timer counts on the wall clock, so this takes a real minute; leaving the screen meanwhile pauses it. */
    @Test
    public void resendIsEnabledWhenTheCountdownEnds() throws InterruptedException {
        ActivityController<MobileAuthenticationActivity> screen = Robolectric.buildActivity(MobileAuthenticationActivity.class,
                new Intent().putExtra("LOGIN_ID", SEEDED_MOBILE)).setup();
        MobileAuthenticationActivity code = screen.get();
        Button resend = code.findViewById(R.id.btnResendCode);
        assertFalse(resend.isEnabled());
        // the user looks at the SMS and comes back
        Thread.sleep(1500);
        // Leaving and coming back checks that the countdown still reaches zero after the screen
        // was stopped.
        screen.pause().stop();
        screen.restart().resume();

        // Waits up to 65 s, a little over the one-minute countdown plus the 1.5 s away, and pumps
        // the looper so the timer's updates reach the views.
        long end = System.currentTimeMillis() + 65000;
        while (!resend.isEnabled() && System.currentTimeMillis() < end) {
            Thread.sleep(200);
            idleMainLooper();
        }
        assertTrue(resend.isEnabled());
        assertEquals("00:00", ((TextView) code.findViewById(R.id.timer)).getText().toString());
    }

    private LandingActivity landing;

    /** Types the number on the sign-in screen (opened once per test) and presses Sign in. */
    private LandingActivity signInWith(String number) {
        if (landing == null) landing = Robolectric.buildActivity(LandingActivity.class).setup().get();
        ((EditText) landing.findViewById(R.id.metPhoneNo)).setText(number);
        landing.findViewById(R.id.cpbSignIn).performClick();
        return landing;
    }

    private static MobileAuthenticationActivity codeScreen(Intent intent) {
        // setup() runs create, start and resume. Idling then runs what the screen posted during
        // start-up, so the tests can read the sent code from the log.
        MobileAuthenticationActivity code = Robolectric.buildActivity(MobileAuthenticationActivity.class, intent).setup().get();
        idleMainLooper();
        return code;
    }
}
