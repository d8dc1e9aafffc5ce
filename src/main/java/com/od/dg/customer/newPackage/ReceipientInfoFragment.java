/*
 * Recipient page, the wizard's last: it binds the item and sets the submit button's label from the
 * host's mode. validate requires a full name and a contact number and lists any that are missing
 * in one numbered alert. save does nothing, and setProgress passes a progress value to the submit
 * button.
 */
package com.od.dg.customer.newPackage;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.od.dg.customer.R;
import com.od.dg.customer.databinding.FragmentReceipientInfoBinding;
import com.od.dg.customer.model.DispatchItem;
import com.od.dg.customer.newRequest.NewRequestPage;
import com.od.dg.customer.utils.Alert;

import java.util.ArrayList;

public class ReceipientInfoFragment extends Fragment implements NewRequestPage {

    private OnNewPackageNavigationListener mListener;
    private FragmentReceipientInfoBinding binding;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_receipient_info, container, false);
        binding.setListener(mListener);
        binding.setDispatchItem(mListener.getTempDispatchItem());

        // UPDATE shows "SAVE"; CREATE, VIEW and any other mode show "ADD PACKAGE". Both the idle
        // text and the current text are set.
        switch (mListener.getViewMode()) {
            case UPDATE:
                binding.btnSubmit.setIdleText("SAVE");
                binding.btnSubmit.setText("SAVE");
                break;
            case CREATE:
            default:
                binding.btnSubmit.setIdleText("ADD PACKAGE");
                binding.btnSubmit.setText("ADD PACKAGE");
                break;
        }

        return binding.getRoot();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        Object fragmentOrActivity;
        if (getParentFragment() != null)
            fragmentOrActivity = getParentFragment();
        else
            fragmentOrActivity = getActivity();

        // The host is taken from the parent fragment if there is one, otherwise from the activity;
        // a host without the listener fails at attach time.
        if (fragmentOrActivity instanceof OnNewPackageNavigationListener) {
            mListener = (OnNewPackageNavigationListener) fragmentOrActivity;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnNewPackageNavigationListener");
        }
    }

    /**
     * Needs binding, so it works only after onCreateView has run.
     */
    public void setProgress(int progress) {
        binding.btnSubmit.setProgress(progress);
    }

    @Override
    public void onDetach() {
        super.onDetach();

        mListener = null;
    }

    @Override
    public boolean validate() {
        boolean valid = true;
        ArrayList<String> errorSubjects = new ArrayList<>();
        // Read through the listener, but this is the same object bound in onCreateView.
        DispatchItem item = mListener.getTempDispatchItem();

        // Null and empty both count as missing. Example: a name of "A" and an empty contact number
        // gives the alert "1. Contact Number".
        if (item.name == null || item.name.isEmpty()) {
            errorSubjects.add("Full name");
            valid = false;
        }
        if (item.contactNumber == null || item.contactNumber.isEmpty()) {
            errorSubjects.add("Contact Number");
            valid = false;
        }

        if (!valid) {
            String message = "Please provide following info about the recipient to proceed:\n\n";

            for (int i = 0; i < errorSubjects.size(); i++)
                message += "\t" + (i + 1) + ". " + errorSubjects.get(i) + "\n";

            Alert.showAlert(getActivity(), null, message, "OK");
        }
        return valid;
    }

    @Override
    public void save() {

    }

    public void showErrorMessage(String message) {
        // Show snackbar if there is an error
        Snackbar snackbar = Snackbar.make(binding.lloContents, message, Snackbar.LENGTH_LONG);
        snackbar.show();
    }
}
