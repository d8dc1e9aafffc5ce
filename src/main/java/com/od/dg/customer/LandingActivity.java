/*
 * Signs a customer in by mobile number. onCreate fills the screen from the Customer record flagged
 * isLastLoggedIn. LoginHandler checks the typed number and converts it to national form, and
 * doSignIn looks up the matching Customer through APIManager together with a local Realm query on
 * emailID. A customer that is found moves on to MobileAuthenticationActivity with the national
 * number as LOGIN_ID, while a missing customer or a failed fetch shows an alert. onCreate sets the
 * binding and the shake animation before any handler can be called.
 */
package com.od.dg.customer;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.od.dg.customer.api.API;
import com.od.dg.customer.api.APIManager;
import com.od.dg.customer.api.JogetResponse;
import com.od.dg.customer.databinding.ActivityLandingBinding;
import com.od.dg.customer.fcm.MessageEvent;
import com.od.dg.customer.model.Customer;
import com.od.dg.customer.operations.adapters.FCMActivity;
import com.od.dg.customer.registration.RegistrationActivity;
import com.od.dg.customer.utils.Alert;
import com.od.dg.customer.utils.Utils;

import io.realm.RealmQuery;

public class LandingActivity extends FCMActivity {

    private ActivityLandingBinding binding;
    private Animation animShake;

    /**
     * Set as the binding's loginhandler; both of its methods take the clicked View but neither
     * uses it.
     */
    public class LoginHandler {
        public void performSignIn (View view) {
            String mobileNumber = binding.metPhoneNo.getText().toString();
            // An empty field shakes instead of showing an alert, and the checks below are skipped.
            if (mobileNumber == null || mobileNumber.isEmpty()) {
                binding.metPhoneNo.startAnimation(animShake);
                return;
            }

            // The check and the conversion below both use the device's country code, so the number
            // is judged against that region.
            if (!Utils.isMobileNumber(mobileNumber, Utils.getCountryCode())) {
                Alert.showAlert(LandingActivity.this, "Invalid Mobile Number", "Please provide a valid number to login.", "OK");
                return;
            }

            // The national form, without the country prefix, is what gets searched for and then
            // passed on as LOGIN_ID.
            mobileNumber = Utils.getNationalNumber(mobileNumber, Utils.getCountryCode());

            doSignIn(mobileNumber);
        }

        public void gotoRegistration (View view) {
            Intent intent = new Intent(LandingActivity.this, RegistrationActivity.class);
            startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_landing);
        // findFirst yields null when no record carries the flag, and the binding then gets a null
        // customer.
        Customer lastLoggedIn = APIManager.INSTANCE.realm.where(Customer.class).equalTo("isLastLoggedIn", true).findFirst();
        binding.setCustomer(lastLoggedIn);
        binding.setLoginhandler(new LoginHandler());

        animShake = AnimationUtils.loadAnimation(this, R.anim.shake);

        binding.metCountryCode.setText("+" + Utils.getCountryTelephoneCode());

        // The watcher constructor that takes a country code needs API 21; older devices get the
        // formatter that follows the default locale.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            binding.metPhoneNo.addTextChangedListener(new PhoneNumberFormattingTextWatcher(Utils.getCountryCode()));
        } else {
            binding.metPhoneNo.addTextChangedListener(new PhoneNumberFormattingTextWatcher());
        }
    }

    private void doSignIn (String mobileNumber) {
        String url = API.urlFetchCustomer(mobileNumber);

        // See if we already have the mobile number cached.
        RealmQuery query = APIManager.INSTANCE.realm.where(Customer.class).equalTo("emailID", mobileNumber);
        // The listener receives a Customer or null, and only a non-null result starts mobile
        // verification.
        APIManager.INSTANCE.syncedFetchFirst(Customer.class, url, query, new JogetResponse.Listener<Customer>() {
            @Override
            public void onResponse(Customer response) {
                if (response != null) {
                    Intent intent = new Intent(LandingActivity.this, MobileAuthenticationActivity.class);
                    intent.putExtra("LOGIN_ID", mobileNumber);
                    startActivity(intent);
                } else {
                    Alert.showAlert(LandingActivity.this, "SIGN IN ERROR", "Sorry, GreenMiles doesn't recognize any customer with this mobile number.", "OK");
                }
            }
        }, error -> {
            // A fetch failure shows the message Utils derives from the error.
            Alert.showAlert(LandingActivity.this, "SIGN IN ERROR", Utils.getMessage(error), "OK");
        });
    }

    /**
     * This screen does nothing with notification events.
     */
    @Override
    public void onNotificationEvent(MessageEvent messageEvent) {

    }
}
