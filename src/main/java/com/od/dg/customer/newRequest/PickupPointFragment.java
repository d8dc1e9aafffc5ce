/*
 * Lets the user set the draft dispatch's pickup point on a map. A place search stores the address
 * and name and moves the camera, and save() takes the camera centre as the coordinates. The map
 * view is created 500 ms after the view; getMapAsync then leads to onMapReady and setUpMap, which
 * centres on the stored point. Each camera animation turns Next and Previous off until onFinish or
 * onCancel turns them back on. Lifecycle calls reach the map view once it exists, and
 * onDestroyView drops any pending set-up and releases the map.
 */
package com.od.dg.customer.newRequest;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.places.AutocompleteFilter;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.ui.PlaceAutocomplete;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.od.dg.customer.R;
import com.od.dg.customer.databinding.FragmentPickupPointBinding;
import com.od.dg.customer.model.Dispatch;
import com.od.dg.customer.utils.Alert;
import com.od.dg.customer.utils.Utils;

public class PickupPointFragment extends Fragment implements OnMapReadyCallback, NewRequestPage,
        GoogleMap.CancelableCallback
{
    /**
     * Matched in onActivityResult to recognise the place search result.
     */
    public static final int PLACE_AUTOCOMPLETE_REQUEST_CODE = 1;
    /**
     * Preference flag that keeps the how-it-works dialog appearing until its OK button is pressed.
     */
    public static final String PREFS_KEY = "HOWITWORKS_DIALOG_SHOWN";

    /**
     * Null until onMapReady runs and again after onDestroyView.
     */
    public GoogleMap mGoogleMap;
    public MapView mMapView;
    private OnNewRequestNavigationListener mListener = null;
    private FragmentPickupPointBinding binding;
    private View rootView;
    Bundle savedInstanceState;
    /**
     * Uses the looper of the thread that builds the fragment; it holds only the delayed map
     * set-up, which onDestroyView removes.
     */
    private final Handler mHandler = new Handler();

    // Required empty public constructor
    public PickupPointFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_pickup_point, container, false);
        rootView = binding.getRoot();
        binding.setListener(mListener);
        binding.setPlacesHandler(new PlacesHandler());
        binding.setDispatch(mListener.getTempDispatch());
        // Navigation stays off until the delayed set-up runs; setUpMap's camera animation then
        // turns it off again until the animation ends.
        enableNavigation(false);

        // Until this runs mMapView is null, so the lifecycle forwards below skip the map view.
        mHandler.postDelayed(new Runnable() {
            @Override public void run() {
                enableNavigation(true);
                mMapView = binding.map;
                // Receives the onCreateView bundle, which the runnable captures.
                mMapView.onCreate(savedInstanceState);
                mMapView.getMapAsync(PickupPointFragment.this); // Calls this.onMapReady
                // Resumed here because onResume skips a map view that does not exist yet.
                mMapView.onResume();
            }
        }, 500);

        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        NewRequestParentFragment parentFragment = (NewRequestParentFragment) getParentFragment();
        // A fragment with no parent gives null, which fails this test and reaches the throw.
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

    @Override
    public void onResume() {
        super.onResume();

        if (this.mMapView != null) {
            this.mMapView.onResume();
        }

        boolean isDialogShown = Utils.getPreferenceValue(getActivity(), PREFS_KEY);
        // Only the OK button stores the flag, so a dialog closed any other way shows again on the
        // next resume.
        if (!isDialogShown) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
            alertDialogBuilder.setTitle("How it Works?");
            alertDialogBuilder.setMessage("Search approximate address and then scroll around to provide more accurate location.");
            alertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    Utils.savePreferenceValue(getActivity(), PREFS_KEY, true);
                    dialog.dismiss();
                }
            });

            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();
        }
    }

    /**
     * The delayed map set-up belongs to this view, so it is dropped with it, and a map view that was
     * set up is released with its view.
     */
    @Override
    public void onDestroyView() {
        mHandler.removeCallbacksAndMessages(null);
        if (this.mMapView != null) {
            this.mMapView.onDestroy();
            this.mMapView = null;
            // Clearing the field stops onDestroy from destroying the same map view a second time
            // and makes save() keep the stored point.
            this.mGoogleMap = null;
        }
        super.onDestroyView();
    }

    @Override
    public final void onDestroy() {
        if (this.mMapView != null) {
            this.mMapView.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public final void onLowMemory() {
        if (this.mMapView != null) {
            this.mMapView.onLowMemory();
        }
        super.onLowMemory();
    }

    @Override
    public final void onPause() {
        if (this.mMapView != null) {
            this.mMapView.onPause();
        }
        super.onPause();
    }

    /**
     * Called once the map is ready. Only after this is mGoogleMap non-null; before it save() keeps
     * the stored pickup point, where setUpMap centres the camera.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.mGoogleMap = googleMap;
        setUpMap();
    }

    public void setUpMap() {
        // Only reached from onMapReady, so mGoogleMap is set here.
        Dispatch dispatch = mListener.getTempDispatch();

        this.mGoogleMap.getUiSettings().setMyLocationButtonEnabled(false);
        this.mGoogleMap.getUiSettings().setMapToolbarEnabled(true);

        this.enableNavigation(false);
        // Zoom 17 on the stored pickup coordinates; passing this as the callback makes onFinish or
        // onCancel turn navigation back on.
        this.mGoogleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(dispatch.getPickUpLatitude(), dispatch.getPickUpLongitude()), 17f), this);

    }

    private void updateLocation(Place place) {
        this.enableNavigation(false);
        // Same zoom as setUpMap; the place's coordinates only move the camera, and save() later
        // reads the camera centre rather than the place.
        this.mGoogleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(place.getLatLng(), 17f), this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept from onCreate.
        this.savedInstanceState = savedInstanceState;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == PLACE_AUTOCOMPLETE_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                Place place = PlaceAutocomplete.getPlace(getActivity(), data);
                // The address and name come from the place, while the coordinates are taken from
                // the camera centre when save() runs.
                mListener.getTempDispatch().setPickUpFullAddress(place.getAddress().toString());
                mListener.getTempDispatch().setPickUpName(place.getName().toString());
                updateLocation(place);

            } else if (resultCode == PlaceAutocomplete.RESULT_ERROR) {
                Status status = PlaceAutocomplete.getStatus(getActivity(), data);
                showErrorMessage(status.getStatusMessage());
            }
        }
    }

    /*

        - PlacesHandler -

     */

    public class PlacesHandler {
        public void choosePickLocation(View view) {
            try {
                // Limits search suggestions to one country, code IN.
                AutocompleteFilter typeFilter = new AutocompleteFilter.Builder().setCountry("IN")
                        .build();

                Intent intent = new PlaceAutocomplete.IntentBuilder(PlaceAutocomplete.MODE_FULLSCREEN).setFilter(typeFilter)
                        .build(getActivity());

                // Started from the fragment, so the result comes back to this fragment's
                // onActivityResult with code 1.
                startActivityForResult(intent, PLACE_AUTOCOMPLETE_REQUEST_CODE);
            } catch (GooglePlayServicesRepairableException e) {
                // Play services that are missing or need repair show their message in a snackbar
                // instead of opening the search.
                showErrorMessage(e.getLocalizedMessage());
            } catch (GooglePlayServicesNotAvailableException e) {
                showErrorMessage(e.getLocalizedMessage());
            }
        }
    }

    public void showErrorMessage(String msg) {
        Snackbar snackbar = Snackbar
                .make(binding.rloContents, msg, Snackbar.LENGTH_LONG);
        snackbar.show();
    }

    @Override
    public boolean validate() {
        boolean isValid = true;
        Dispatch dispatch = mListener.getTempDispatch();

        // Pick up name
        if (dispatch.getPickUpName() == null) {
            Alert.showAlert(getActivity(), null, "Please provide pickup location.", "OK");
            isValid = false;
        }

        return isValid;
    }

    @Override
    public void save() {
        // Reads the current camera centre, so the pickup point is wherever the user left the map.
        // Before the map is ready the stored point, where the camera starts, stays.
        LatLng target = this.mGoogleMap == null ? null : this.mGoogleMap.getCameraPosition().target;

        if (target != null) {
            Dispatch dispatch = mListener.getTempDispatch();
            dispatch.setPickUpLatitude(target.latitude);
            dispatch.setPickUpLongitude(target.longitude);
        }
    }

    private void enableNavigation(boolean enable) {
        // Needs the binding from onCreateView; it is called from the delayed set-up and the camera
        // callbacks.
        this.binding.btnNext.setEnabled(enable);
        this.binding.btnPrev.setEnabled(enable);
    }

    @Override
    public void onFinish() {
        // Called when a camera animation started by setUpMap or updateLocation ends.
        this.enableNavigation(true);
    }

    @Override
    public void onCancel() {
        // Called when such an animation is interrupted, so navigation never stays off after a
        // cancelled move.
        this.enableNavigation(true);
    }

}
