/*
 * Collects the registrant's mobile number, full name and profile photo on the first registration
 * page, binding the form to the shared Customer that the hosting activity supplies. It also checks
 * whether the mobile number already belongs to a registered customer. That check runs when the
 * phone field loses focus and again on resume, and it stores its answer in isDuplicateCustomer.
 * validate reads that flag when the activity asks to leave the page. onAttach must have set the
 * listener before onCreateView runs, because the view setup reads the customer and listener from
 * it.
 */
package com.od.dg.customer.registration;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.od.dg.customer.R;
import com.od.dg.customer.api.API;
import com.od.dg.customer.api.APIManager;
import com.od.dg.customer.api.JogetResponse;
import com.od.dg.customer.databinding.FragmentCustomerInfoBinding;
import com.od.dg.customer.model.Customer;
import com.od.dg.customer.utils.Alert;
import com.od.dg.customer.utils.Utils;

import io.realm.RealmQuery;

/**
 * Customer Landing page that contains the basic registration information
 *
 */
public class CustomerInfoFragment extends Fragment implements View.OnFocusChangeListener {

    private View rootView;
    private FragmentCustomerInfoBinding binding;
    private OnRegistrationNavigationListener mListener;

    /**
     * Written only by the lookup callback, so validate always sees whatever the most recently
     * finished lookup reported, or false if none has answered yet.
     */
    private boolean isDuplicateCustomer = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_customer_info, container, false);
        rootView = binding.getRoot();

        // setup the databinding provider
        binding.setCustomer(mListener.getCurCustomer());
        // Passing the listener to the layout lets its buttons call the activity's navigation and
        // image-loading methods directly.
        binding.setListener(mListener);

        // setup the phone uneditable country code and auto formatting
        binding.metCountryCode.setText("+" + Utils.getCountryTelephoneCode());
        binding.metPhoneNo.setOnFocusChangeListener(this);
        // From Lollipop onward the formatter uses the app's country code; the older constructor
        // takes no country and formats by the device locale instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            binding.metPhoneNo.addTextChangedListener(new PhoneNumberFormattingTextWatcher(Utils.getCountryCode()));
        } else {
            binding.metPhoneNo.addTextChangedListener(new PhoneNumberFormattingTextWatcher());
        }

        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // A host that does not implement the listener fails immediately, since every later step
        // reads the customer through it.
        if (context instanceof OnRegistrationNavigationListener) {
            mListener = (OnRegistrationNavigationListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnRegistrationNavigationListener");
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The customer's emailID field carries the mobile number, as validate's checks show.
        // Rechecking on resume refreshes the duplicate flag when the user returns to this page,
        // for example after picking a photo.
        String phone = binding.getCustomer().getEmailID();
        if (phone != null && Utils.isMobileNumber(phone, Utils.getCountryCode()))
            checkDuplicate(phone);
    }

    /**
     * Validate the input values on the customer's info
     *
     * @return                      True if valid, otherwise False
     */
    protected Boolean validate() {
        Boolean success = true;
        // A known duplicate blocks the page with an alert before any field checks run. Otherwise
        // only the first failing field is reported, in the order number, name, photo.
        if (isDuplicateCustomer) {
            Alert.showAlert(getActivity(), "DUPLICATE ERROR", "A customer with this mobile number already exists.", "OK");
            success = false;
        }
        else {
            Customer customer = mListener.getCurCustomer();
            if (customer.getEmailID() == null || !Utils.isMobileNumber(customer.getEmailID(), Utils.getCountryCode())) {
                binding.tvError.setText("Please provide a valid mobile number");
                success = false;
            } else if (customer.getName() == null || customer.getName().isEmpty()) {
                binding.tvError.setText("Please provide your full name");
                success = false;
            } else if (customer.getPhoto() == null || customer.getPhoto().isEmpty()) {
                binding.tvError.setText("Please provide your profile picture");
                success = false;
            }
        }
        return success;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Only the phone field losing focus with a valid number starts a lookup; every other focus
        // change, including the phone field gaining focus, clears the error line.
        if (v == binding.metPhoneNo && !hasFocus) {
            String phone = binding.metPhoneNo.getText().toString();
            if (phone != null && Utils.isMobileNumber(phone, Utils.getCountryCode()))
                checkDuplicate(phone);
        }
        else
            binding.tvError.setText(null);
    }

    private void checkDuplicate(String mobileNumber) {
        // The field holds the formatted text ("98765 43210"); customers are stored under the national number.
        mobileNumber = Utils.getNationalNumber(mobileNumber, Utils.getCountryCode());
        // Matching on isTemp being false leaves out the temporary customer being filled in here,
        // so the registrant is never counted as a duplicate of themselves.
        RealmQuery query = APIManager.INSTANCE.realm.where(Customer.class).equalTo("emailID", mobileNumber).equalTo("isTemp", false);
        // The callback treats any returned customer as a match and a null result as a free number,
        // clearing an earlier error in that case.
        APIManager.syncedFetchFirst(Customer.class, API.urlFetchCustomer(mobileNumber), query,
                new JogetResponse.Listener<Customer>() {
            @Override
            public void onResponse(Customer customer) {
                if (customer != null) {
                    isDuplicateCustomer = true;
                    binding.tvError.setText("A customer with this mobile number already exists");
                }
                else {
                    isDuplicateCustomer = false;
                    binding.tvError.setText(null);
                }
            }
        }, null);
    }
}
