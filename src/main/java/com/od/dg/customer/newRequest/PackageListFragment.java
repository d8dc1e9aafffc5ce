/*
 * Collects the pickup date, time, vehicle type and body type for the draft dispatch held by the
 * parent fragment, and lists the draft's packages. onAttach finds the parent, onCreateView binds
 * the draft and wires both spinners, and onResume builds the package list once packages exist.
 * Pickers opened by PackagesHandler report back through onDateSet and onTimeSet, which write
 * straight into the draft, as the spinner listeners do, so save() has nothing left to store.
 * validate() gathers each missing item it checks into one alert.
 */
package com.od.dg.customer.newRequest;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.od.dg.customer.R;
import com.od.dg.customer.databinding.FragmentPackageListBinding;
import com.od.dg.customer.model.Dispatch;
import com.od.dg.customer.model.DispatchItem;
import com.od.dg.customer.model.Spinnable;
import com.od.dg.customer.model.Vehicle;
import com.od.dg.customer.utils.Alert;
import com.od.dg.customer.utils.DatePickerFragment;
import com.od.dg.customer.utils.TimePickerFragment;

import io.realm.RealmResults;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class PackageListFragment extends Fragment implements NewRequestPage,
        DatePickerFragment.DatePickerInteractionListener, TimePickerFragment.TimePickerInteractionListener,
        NewPackagesAdapter.OnNewPackageInteractionListener
{
    /**
     * Set in onAttach and cleared in onDetach; the view, resume, picker and handler code all
     * dereference it, so they rely on running while the fragment is attached.
     */
    private OnNewRequestNavigationListener mListener = null;
    private FragmentPackageListBinding binding;
    private View rootView;
    /**
     * Built once, on the first resume that finds at least one package, and then kept; later
     * resumes only toggle the submit button.
     */
    private NewPackagesAdapter adapter;

    // Required empty public constructor
    public PackageListFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_package_list, container, false);
        rootView = binding.getRoot();
        // onAttach runs before onCreateView, so mListener is already set when the draft is read
        // here.
        binding.setListener(mListener);
        binding.setDispatch(mListener.getTempDispatch());
        binding.setHandler(new PackagesHandler());
        binding.btnSubmit.setIndeterminateProgressMode(true);

        // The spinners are set up after setDispatch because both read the bound dispatch to
        // preselect its stored values.
        setupVehicleTypeSpinner();
        setupBodyTypeSpinner();
        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        NewRequestParentFragment parentFragment = (NewRequestParentFragment) getParentFragment();
        // A fragment with no parent gives null, which passes the cast, fails this test and reaches
        // the throw.
        if (parentFragment instanceof OnNewRequestNavigationListener) {
            mListener = parentFragment;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnNewRequestNavigationListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override public void onResume() {
        super.onResume();

        // Submit is enabled when the draft has any package, temporary ones included, while the
        // list below shows only packages whose isTemp is false.
        if (mListener.getTempDispatch() != null && mListener.getTempDispatch().getPackages().size() > 0) {
            binding.btnSubmit.setEnabled(true);

            if (adapter == null) {
                // Filters out packages flagged isTemp; a draft whose packages are all temporary
                // still gets an adapter with an empty list.
                RealmResults<DispatchItem> items = mListener.getTempDispatch().getPackages().where().equalTo("isTemp", false).findAll();
                adapter = new NewPackagesAdapter(getActivity(), items, true, true, this);
                binding.rrvNewPackages.setAdapter(adapter);
            }
        } else {
            binding.btnSubmit.setEnabled(false);
        }
    }

    @Override
    public void onDateSet(Date date, String parsedString, int viewId) {
        // viewId is the id of the field that opened the picker (see PackagesHandler.getDate), so
        // the chosen text goes back into that same field.
        TextInputEditText dateTextField = (TextInputEditText) rootView.findViewById(viewId);
        dateTextField.setText(parsedString);

        Dispatch dispatch = mListener.getTempDispatch();

        // Only the pickup-date field is stored in the draft; for any other id only the field text
        // changes.
        switch (viewId) {
            case R.id.ietPickupDate:
                dispatch.setPickUpDate(date);
                break;
        }
    }

    @Override
    public void onTimeSet(int hourOfDay, int minute, int viewId) {
        Dispatch dispatch = mListener.getTempDispatch();

        switch (viewId) {
            case R.id.ietPickupTime:
                // Stored as zero-padded 24-hour text: hour 9 and minute 5 become "09:05".
                dispatch.setPickUpTime(String.format("%02d:%02d", hourOfDay, minute));
                break;
        }
    }

    @Override
    public void save() {
    }

    @Override
    public boolean validate() {
        boolean isValid = true;
        ArrayList<String> items = new ArrayList<>();
        // The same object bound from getTempDispatch in onCreateView, so checks see every value
        // written by the pickers and spinners.
        Dispatch dispatch = binding.getDispatch();

        if (dispatch.getPickUpDate() == null) {
            items.add("Pickup date");
            isValid = false;
        }

        if (dispatch.getPickUpTime() == null || dispatch.getPickUpTime().isEmpty()) {
            items.add("Pickup time");
            isValid = false;
        }

        if (dispatch.getVehicleType() == null || dispatch.getVehicleType().isEmpty()) {
            items.add("Vehicle type");
            isValid = false;
        }

        if (dispatch.getVehicleBody() == null || dispatch.getVehicleBody().isEmpty()) {
            items.add("Vehicle body type");
            isValid = false;
        }

        // Counts all packages, temporary ones included, unlike the list, which hides those flagged
        // isTemp.
        if (dispatch.getPackages().size() == 0) {
            items.add("One or more packages to deliver");
            isValid = false;
        }

        if (!isValid) {
            // With the time and packages missing the alert reads the heading, then "\t1. Pickup
            // time\n\t2. One or more packages to deliver\n".
            String content = "Please provide following info to proceed:\n\n";

            for(int i = 0; i < items.size(); i++) {
                content += "\t" + (i+1) + ". " + items.get(i) + "\n";
            }

            Alert.showAlert(getActivity(), null, content, "OK");
        }

        return isValid;
    }

    public void setProgress(int progress) {
        binding.btnSubmit.setProgress(progress);
    }

    @Override
    public void onNewPackageItemInteraction(View view, DispatchItem dispatchItem) {
        // Opening a package is left to the parent, which owns navigation.
        mListener.showPackage(dispatchItem);
    }

    @Override
    public void didRemovePackage(int position) {
    }

    protected void setupVehicleTypeSpinner() {
        // Index 0 acts as the placeholder: the preselect loop starts at 1, and choosing 0 clears
        // the type.
        final ArrayList<Spinnable> spinnerItems = Vehicle.getVehicleTypes();
        final SpinnerAdapter adapter = new SpinnerAdapter(getActivity(), spinnerItems);
        binding.spinnerVehicleType.setAdapter(adapter);

        // Setting spinner value
        for (int i = 1; i < spinnerItems.size(); i++) {
            if (spinnerItems.get(i).getTitle().equals(binding.getDispatch().getVehicleType())) {
                binding.spinnerVehicleType.setSelection(i, true);
                break;
            }
        }

        binding.spinnerVehicleType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                // Position 0 and onNothingSelected both clear the type, which makes validate()
                // report it as missing.
                if (position > 0) {
                    final Spinnable spinnable = spinnerItems.get(position);
                    binding.getDispatch().setVehicleType(spinnable.getTitle());

                } else {
                    binding.getDispatch().setVehicleType(null);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                binding.getDispatch().setVehicleType(null);
            }
        });
    }

    protected void setupBodyTypeSpinner() {
        // Mirrors setupVehicleTypeSpinner for the body type: index 0 is the placeholder and clears
        // the stored value.
        final ArrayList<Spinnable> spinnerItems = Vehicle.getBodyTypes();
        final SpinnerAdapter adapter = new SpinnerAdapter(getActivity(), spinnerItems);
        binding.spinnerBodyType.setAdapter(adapter);

        // Setting spinner value
        for (int i = 1; i < spinnerItems.size(); i++) {
            // A stored body type with no matching title leaves the spinner at its default
            // position.
            if (spinnerItems.get(i).getTitle().equals(binding.getDispatch().getVehicleBody())) {
                binding.spinnerBodyType.setSelection(i, true);
                break;
            }
        }

        binding.spinnerBodyType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                if (position > 0) {
                    final Spinnable spinnable = spinnerItems.get(position);
                    binding.getDispatch().setVehicleBody(spinnable.getTitle());

                } else {
                    binding.getDispatch().setVehicleBody(null);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                binding.getDispatch().setVehicleBody(null);
            }
        });
    }

    /*

        - PackagesHandler -

     */

    public class PackagesHandler {
        /**
         * Bound into the layout as its handler; its methods open the pickers and produce values
         * the layout shows.
         */
        public PackagesHandler() {
        }

        public void getDate(View view) {
            final int viewId = view.getId();
            // Uses the same pattern as pickupDate(), so the text a picker writes matches the text
            // bound from the draft; the tapped view's id travels with the picker so onDateSet can
            // find the field.
            DialogFragment newFragment = DatePickerFragment.newInstance(viewId, "MMM dd, yyyy");
            newFragment.show(getChildFragmentManager(), "datePicker");
        }

        public void getTime(View view) {
            final int viewId = view.getId();
            // The tapped view's id lets onTimeSet decide which draft field to set.
            DialogFragment newFragment = TimePickerFragment.newInstance(viewId);
            newFragment.show(getChildFragmentManager(), "timePicker");
        }

        public String pickupDate() {
            // Stays null while no pickup date is set; otherwise it is the month abbreviation,
            // two-digit day and four-digit year in the default locale.
            String dateStr = null;
            if (mListener.getTempDispatch().getPickUpDate() != null) {
                SimpleDateFormat sdf = new SimpleDateFormat("MMM dd, yyyy");
                dateStr = sdf.format(mListener.getTempDispatch().getPickUpDate());
            }
            return dateStr;
        }

        public GradientDrawable getBackground() {
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setCornerRadius(10f);

            // Translucent grey
            gradientDrawable.setColor(0x4C8A8A8A);

            return gradientDrawable;
        }

        /**
         * A looser check than validate(): it ignores vehicle type and body and accepts an empty
         * pickup time string.
         */
        public boolean isValidRequest() {
            Dispatch dispatch = binding.getDispatch();
            if ((dispatch.getPickUpDate() == null) || (dispatch.getPickUpTime() == null) ||
                    dispatch.getPackages().size() == 0) {
                return false;
            } else {
                return true;
            }
        }
    }
}
