// Stand-in for com.google.firebase.auth.PhoneAuthProvider (Firebase Authentication). There is no
// SMS here: each verifyPhoneNumber makes a fresh 6-digit code and writes it to the Android log
// (tag "FirebaseAuthStandIn") as the text message would reach the user, then calls onCodeSent on
// the main thread. A number not in E.164 form fails verification instead.
package com.google.firebase.auth;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.firebase.FirebaseException;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

public class PhoneAuthProvider {
    private static final String LOG_TAG = "FirebaseAuthStandIn";

    private static final PhoneAuthProvider INSTANCE = new PhoneAuthProvider();

    private final SecureRandom random = new SecureRandom();
    /** Codes sent and not yet used, by verification id. */
    private final Map<String, String> sentCodes = new HashMap<>();

    private PhoneAuthProvider() {
    }

    public static PhoneAuthProvider getInstance() {
        return INSTANCE;
    }

    public static PhoneAuthCredential getCredential(String verificationId, String smsCode) {
        return new PhoneAuthCredential(verificationId, smsCode);
    }

    public void verifyPhoneNumber(String phoneNumber, long timeout, TimeUnit unit, Activity activity,
                                  OnVerificationStateChangedCallbacks callbacks) {
        verifyPhoneNumber(phoneNumber, timeout, unit, activity, callbacks, null);
    }

    /** Every call, a resend too, sends a new code under a new verification id. */
    public void verifyPhoneNumber(String phoneNumber, long timeout, TimeUnit unit, Activity activity,
                                  OnVerificationStateChangedCallbacks callbacks, ForceResendingToken token) {
        Handler main = new Handler(Looper.getMainLooper());
        if (phoneNumber == null || !phoneNumber.matches("\\+[1-9][0-9]{6,14}")) {
            main.post(() -> callbacks.onVerificationFailed(new FirebaseException(
                    "The format of the phone number provided is incorrect: " + phoneNumber)));
            return;
        }
        String verificationId = UUID.randomUUID().toString();
        String code = String.format(Locale.US, "%06d", random.nextInt(1000000));
        synchronized (sentCodes) {
            sentCodes.put(verificationId, code);
        }
        Log.i(LOG_TAG, "SMS to " + phoneNumber + ": verification code " + code);
        main.post(() -> callbacks.onCodeSent(verificationId, new ForceResendingToken()));
    }

    /** True when the credential carries the code sent for its id; a code signs in only once. */
    boolean redeem(PhoneAuthCredential credential) {
        synchronized (sentCodes) {
            String code = sentCodes.get(credential.verificationId);
            return code != null && code.equals(credential.smsCode)
                    && sentCodes.remove(credential.verificationId) != null;
        }
    }

    public abstract static class OnVerificationStateChangedCallbacks {
        public abstract void onVerificationCompleted(PhoneAuthCredential credential);

        public abstract void onVerificationFailed(FirebaseException e);

        public void onCodeSent(String verificationId, ForceResendingToken token) {
        }
    }

    public static class ForceResendingToken {
        ForceResendingToken() {
        }
    }
}
