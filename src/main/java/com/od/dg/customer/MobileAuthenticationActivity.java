/*
 * Confirms a customer's phone number with Firebase phone authentication, then marks that customer
 * logged in. onCreate turns the LOGIN_ID national number into an international one and starts
 * verification. mCallbacks either signs in directly when Firebase completes on its own, or stores
 * the verification id and resend token that authenticatePhone and resendConfirmationCode need
 * later. A successful sign-in goes through postSignIn, which updates the local Customer and opens
 * OperationsActivity. A 60-second Timer keeps the resend button disabled, and onStop and onStart
 * pause and resume it.
 */
package com.od.dg.customer;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseException;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;
import com.od.dg.customer.api.APIManager;
import com.od.dg.customer.databinding.ActivityMobileAuthenticationBinding;
import com.od.dg.customer.fcm.MessageEvent;
import com.od.dg.customer.model.Customer;
import com.od.dg.customer.navigation.OperationsActivity;
import com.od.dg.customer.operations.adapters.FCMActivity;
import com.od.dg.customer.utils.Alert;
import com.od.dg.customer.utils.Utils;

import io.realm.Realm;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

public class MobileAuthenticationActivity extends FCMActivity {

    ActivityMobileAuthenticationBinding binding;

    /**
     * Null until onCodeSent fires; authenticatePhone does nothing before then.
     */
    String mVerificationId;

    private String mMobileNumber;

    PhoneAuthProvider.ForceResendingToken mResendToken;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_mobile_authentication);
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The login button becomes usable only once a pin has been entered.
        binding.picCode.setOnPinEnteredListener(pin -> binding.btnLogin.setEnabled(true));

        // The login ID is the national number; prepend the country code.
        mMobileNumber = getIntent().getStringExtra("LOGIN_ID");
        mMobileNumber = "+" + Utils.getCountryTelephoneCode() + mMobileNumber;
        // 60 seconds is the timeout passed to Firebase, and the results come back through
        // mCallbacks on this activity.
        PhoneAuthProvider.getInstance().verifyPhoneNumber(mMobileNumber, 60, TimeUnit.SECONDS, this, mCallbacks);

        setupResendCodeTimer();
    }

    /**
     * timer is null after onStop has cancelled it, and secondsToResend is the remaining count
     * shown as 00:SS.
     */
    Timer timer = null;
    int secondsToResend = 60;

    @Override
    protected void onStart() {
        super.onStart();

        // A countdown that onStop cancelled goes on from where it stood until resend is enabled.
        if (timer == null && !binding.btnResendCode.isEnabled()) {
            // setupResendCodeTimer resets the count to 60, so the saved value is written back
            // afterwards. This works because the first tick is posted to the UI thread and runs
            // only after onStart returns. A countdown stopped at 42 resumes by showing 41.
            int secondsLeft = secondsToResend;
            setupResendCodeTimer();
            secondsToResend = secondsLeft;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Cancelling while the screen is hidden stops ticks from touching its views, and setting
        // timer to null is how onStart knows to resume.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    PhoneAuthProvider.OnVerificationStateChangedCallbacks mCallbacks = new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {

        @Override
        public void onVerificationCompleted(PhoneAuthCredential credential) {
            signInWithPhoneAuthCredential(credential);
        }

        @Override
        public void onVerificationFailed(FirebaseException e) {
            // The alert's action finishes this activity.
            Alert.showAlert(MobileAuthenticationActivity.this, "Authentication Error",
                            e.getLocalizedMessage(), "OK", () -> MobileAuthenticationActivity.this.finish());
        }

        @Override
        public void onCodeSent(String verificationId,
                               PhoneAuthProvider.ForceResendingToken token) {
            // Kept for building a credential from the typed code and for forcing a resend.
            mVerificationId = verificationId;
            mResendToken = token;
        }
    };

    final void postSignIn(Customer customer) {
        // The transaction below then clears isTemp and sets isSynced on the same record. The
        // activity finishes at the end so that going back does not return here.
        customer.markLoggedIn(customer);

        // Mark this record as not-temp anymore.
        APIManager.INSTANCE.realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                customer.realmSet$isTemp(false);
                customer.realmSet$isSynced(true);
            }
        });

        Intent intent = new Intent(MobileAuthenticationActivity.this, OperationsActivity.class);
        startActivity(intent);

        finish();
    }

    final void signInWithPhoneAuthCredential(PhoneAuthCredential credential) {
        FirebaseAuth auth = FirebaseAuth.getInstance();

        auth.signInWithCredential(credential) .addOnCompleteListener(new OnCompleteListener<AuthResult>() {
                        @Override
                        public void onComplete(@NonNull Task<AuthResult> task) {
                            if (task.isSuccessful()) {

                                // LOGIN_ID still holds the national number rather than the
                                // prefixed mMobileNumber, the same form the landing screen used
                                // for its lookup.
                                Customer customer = Customer.getCustomer(getIntent().getStringExtra("LOGIN_ID"));
                                postSignIn(customer);

                            } else {
                                // Sign in failed, display a message.
                                Alert.showAlert(MobileAuthenticationActivity.this, "Authentication Error",
                                                task.getException().getLocalizedMessage(), "OK", () -> MobileAuthenticationActivity.this.finish());
                            }
                        }
                    });
    }

    public void authenticatePhone (View view) {
        if (mVerificationId != null) {
            String confirmationCode = binding.picCode.getText().toString();
            PhoneAuthCredential credential = PhoneAuthProvider.getCredential(mVerificationId, confirmationCode);

            signInWithPhoneAuthCredential(credential);
        }
    }

    public void resendConfirmationCode (View view) {
        // Passing mResendToken from the last onCodeSent asks Firebase for a new code for the same
        // number, and then the countdown restarts.
        PhoneAuthProvider.getInstance().verifyPhoneNumber(mMobileNumber, 60, TimeUnit.SECONDS, this, mCallbacks, mResendToken);

        setupResendCodeTimer();
    }

    private void setupResendCodeTimer () {
        // Any running timer is cancelled before it is replaced, so two countdowns never update the
        // label at once.
        secondsToResend = 60;
        binding.btnResendCode.setEnabled(false);

        if (timer != null) {
            timer.cancel();
        }

        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(() -> {
                    // Ticks every second, starting at once. The first tick shows 00:59 and the
                    // sixtieth shows 00:00, and the next one cancels the timer and enables resend.
                    if (secondsToResend == 0) {
                        timer.cancel();
                        binding.btnResendCode.setEnabled(true);
                    } else {
                        secondsToResend--;
                        binding.timer.setText(String.format("00:%02d", secondsToResend));
                    }
                });
            }
        }, 0, TimeUnit.SECONDS.toMillis(1));
    }

    /**
     * This screen does nothing with notification events.
     */
    @Override
    public void onNotificationEvent(MessageEvent messageEvent) {

    }
}
