/*
 * Goods page of the wizard: it binds the item, lets the user pick a package image through
 * ImagePicker and stores the returned file path on the item. Every time the page resumes it asks
 * the host FCMActivity for storage and camera permissions. validate requires an approximate
 * weight, all three dimensions and an image, and it lists every missing field in one numbered
 * alert. save does nothing, so validate checks whatever values are already on the item.
 */
package com.od.dg.customer.newPackage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.od.dg.customer.R;
import com.od.dg.customer.databinding.FragmentGoodsInfoBinding;
import com.od.dg.customer.model.DispatchItem;
import com.od.dg.customer.newRequest.NewRequestPage;
import com.od.dg.customer.operations.adapters.FCMActivity;
import com.od.dg.customer.utils.Alert;
import com.od.dg.customer.utils.ImagePicker;

import java.util.ArrayList;

public class GoodsInfoFragment extends Fragment implements NewRequestPage {

    /**
     * Request code that marks the image-pick result in onActivityResult.
     */
    private static final int PICK_IMAGE_ID = 4;

    private OnNewPackageNavigationListener mListener;
    private View rootView;
    private FragmentGoodsInfoBinding binding;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_goods_info, container, false);
        rootView = binding.getRoot();
        binding.setListener(mListener);
        binding.setHandler(new GoodsInfoHandler());
        // Same item object as the host's getTempDispatchItem, so changes made here are visible to
        // the other pages.
        binding.setDispatchItem(mListener.getTempDispatchItem());
        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        Object fragmentOrActivity;
        if (getParentFragment() != null)
            fragmentOrActivity = getParentFragment();
        else
            fragmentOrActivity = getActivity();

        if (fragmentOrActivity instanceof OnNewPackageNavigationListener) {
            mListener = (OnNewPackageNavigationListener) fragmentOrActivity;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnNewPackageNavigationListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();

        mListener = null;
    }

    @Override
    public void onResume() {
        // The cast requires the host activity to be an FCMActivity, which AddPackageActivity is.
        super.onResume();

        ((FCMActivity) getActivity()).requestForExternalStorageAndCameraPermissions();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick changes nothing.
        if (resultCode == Activity.RESULT_CANCELED)
            return;

        if (requestCode == PICK_IMAGE_ID) {

            // A null path leaves any image already on the item in place.
            String fullPath = ImagePicker.getImagePathFromResult(getActivity(), resultCode, data);
            if (fullPath != null)
                binding.getDispatchItem().setPackageImage(fullPath);
        }
    }

    @Override
    public boolean validate() {
        boolean valid = true;
        ArrayList<String> errorSubjects = new ArrayList<>();
        DispatchItem item = binding.getDispatchItem();

        // A null or empty weight counts as missing; the text is not parsed.
        if (item.approximateWeight == null || item.approximateWeight.isEmpty()) {
            errorSubjects.add("Approximate weight");
            valid = false;
        }
        if (!isValidPackageDimensions(item)) {
            errorSubjects.add("Approximate dimensions");
            valid = false;
        }
        if (!hasPackageImage(item)) {
            errorSubjects.add("package image");
            valid = false;
        }

        // Example: with a weight of "2", dimnW empty and no image, the alert lists "1. Approximate
        // dimensions" then "2. package image", and the method returns false.
        if (!valid) {
            String message = "Please provide following info about the package to proceed:\n\n";

            for (int i = 0; i < errorSubjects.size(); i++)
                message += "\t" + (i + 1) + ". " + errorSubjects.get(i) + "\n";

            Alert.showAlert(getActivity(), null, message, "OK");
        }
        return valid;

    }

    @Override
    public void save() {

    }

    private boolean hasPackageImage(DispatchItem item) {
        return !(item.packageImage == null || item.packageImage.isEmpty());
    }

    /**
     * All three dimensions must be non-empty strings; their contents are not checked, so any
     * non-empty text passes.
     */
    private boolean isValidPackageDimensions(DispatchItem item) {
        return !(item.dimnL == null || item.dimnL.isEmpty()
                || item.dimnW == null || item.dimnW.isEmpty()
                || item.dimnH == null || item.dimnH.isEmpty());
    }

    public class GoodsInfoHandler {
        public void loadImage(View view) {
            Intent chooseImageIntent = ImagePicker.getPickImageIntent(GoodsInfoFragment.this.getActivity(), "Choose Image");
            startActivityForResult(chooseImageIntent, PICK_IMAGE_ID);
        }

        public GradientDrawable getBackground() {
            // Each call returns a new rounded, filled drawable.
            GradientDrawable shape = new GradientDrawable();
            shape.setCornerRadius( 15 );
            shape.setColor(0x4C_8A_8A_8A);
            return shape;
        }
    }
}
