package com.od.dg.customer.registration;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dd.CircularProgressButton;
import com.od.dg.customer.R;
import com.od.dg.customer.databinding.FragmentCustomerAddressBinding;
import com.od.dg.customer.model.Customer;

/**
 * Customer Address page that contains the address info of the registrant
 *
 */
public class CustomerAddressFragment extends Fragment {

    private View rootView;
    private CircularProgressButton progressButton;

    private FragmentCustomerAddressBinding binding;
    /**
     * Set in onAttach and cleared in onDetach. onCreateView and validate use it without a null
     * check, so they must only run while the fragment is attached.
     */
    protected OnRegistrationNavigationListener mListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the ViewPager adds the returned view itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_customer_address, container, false);
        rootView = binding.getRoot();

        // setup the databinding provider
        binding.setCustomer(mListener.getCurCustomer());
        binding.setListener(mListener);

        // setup the progress button
        progressButton = (CircularProgressButton) rootView.findViewById(R.id.btnSubmit);
        // Indeterminate mode makes any in-between value spin instead of drawing an arc. The
        // activity only sends 0, 1, 100 and -1.
        progressButton.setIndeterminateProgressMode(true);

        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Fails fast when the host activity cannot supply the shared customer and navigation
        // callbacks.
        if (context instanceof OnRegistrationNavigationListener) {
            mListener = (OnRegistrationNavigationListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnRegistrationNavigationListener");
        }
    }

    /**
     * Validate the input values on the customer's info
     *
     * @return                      True if valid, otherwise False
     */
    protected Boolean validate() {
        Customer customer = mListener.getCurCustomer();
        Boolean success = true;
        // Fields are checked in order, so only the first missing one is reported. tvError is not
        // cleared when everything passes.
        if (customer.getMailingAddress() == null || customer.getMailingAddress().isEmpty()) {
            binding.tvError.setText("Please provide a your mailing address");
            success = false;
        }
        else if (customer.getPostalCode() == null || customer.getPostalCode().isEmpty()) {
            binding.tvError.setText("Please provide your residence postcode");
            success = false;
        }
        return success;
    }

    /**
     * Update the progress of the button
     *
     * @param progress                It will set the progress of the button to the value being provided.
     *                                <br>progress >= 0 : setProgress of the button.
     *                                <br>progress = -1 : This is an error state of the button.
     *                                <br>progress = 100 : This is a success state of the button. Once you set progress to 100, The progress will transform to a TICK.
     */
    protected void setProgress(int progress) {
        // progressButton is assigned in onCreateView, so this needs the view to exist.
        progressButton.setProgress(progress);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drop the reference so the detached fragment no longer holds the activity.
        mListener = null;
    }
}
