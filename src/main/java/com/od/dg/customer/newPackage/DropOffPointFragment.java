/*
 * Drop-off page of the wizard: it shows the item's stored drop-off point on a MapView, and it lets
 * the user pick a place through Places autocomplete, which sets the name and address and moves the
 * camera. The map is set up 500 ms after the view is created. The prev/next buttons stay disabled
 * during that delay and during each camera animation, and this fragment, acting as the
 * CancelableCallback, turns them back on when the animation ends or is cancelled. save stores the
 * camera target as the drop-off coordinates, and the fragment lifecycle calls are forwarded to the
 * MapView once it exists.
 */
package com.od.dg.customer.newPackage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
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
import com.od.dg.customer.databinding.FragmentDropoffPointBinding;
import com.od.dg.customer.model.DispatchItem;
import com.od.dg.customer.newRequest.NewRequestPage;
import com.od.dg.customer.utils.Alert;

public class DropOffPointFragment extends Fragment implements OnMapReadyCallback, NewRequestPage, GoogleMap.CancelableCallback {


    /**
     * Lets onActivityResult tell the autocomplete result apart from other results.
     */
    public static final int PLACE_AUTOCOMPLETE_REQUEST_CODE = 1;
    Bundle savedInstanceState;
    public MapView mMapView;
    public GoogleMap mGoogleMap;
    private FragmentDropoffPointBinding binding;
    private View rootView;
    /**
     * Bound to the Looper of the thread that builds the fragment; onDestroyView removes its
     * pending posts.
     */
    private final Handler mHandler = new Handler();
    private OnNewPackageNavigationListener mListener;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_dropoff_point, container, false);
        rootView = binding.getRoot();
        // onAttach runs before onCreateView, so mListener is already set when it is bound here.
        binding.setListener(mListener);
        binding.setPlacesHandler(new PlacesHandler());
        binding.setDispatchItem(mListener.getTempDispatchItem());
        // Turned off until the delayed set-up runs; setUpMap then turns it off again until the
        // first camera animation ends.
        enableNavigation(false);

        // set up the map shortly after the view is created
        mHandler.postDelayed(() -> {
            // mMapView.onResume is called here because the fragment's own onResume ran while
            // mMapView was still null and so skipped it.
            enableNavigation(true);
            mMapView = binding.map;
            mMapView.onCreate(savedInstanceState);
            mMapView.getMapAsync(this);
            mMapView.onResume();
        }, 500);
        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // A parent fragment takes priority over the activity as the navigation host; if the chosen
        // host does not implement the listener, attaching fails at once.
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

        // Cleared on detach; the next onAttach sets it again before any new view is created.
        mListener = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Null until the delayed set-up has run, and null again after onDestroyView.
        if (mMapView != null)
            mMapView.onResume();
    }

    /**
     * The delayed map set-up belongs to this view, so it is dropped with it, and a map view that was
     * set up is released with its view.
     */
    @Override
    public void onDestroyView() {
        mHandler.removeCallbacksAndMessages(null);
        if (mMapView != null) {
            mMapView.onDestroy();
            mMapView = null;
            mGoogleMap = null;
        }
        super.onDestroyView();
    }

    @Override
    public final void onDestroy() {
        // If onDestroyView already ran, mMapView is null here, so the map view is not destroyed
        // twice.
        if (mMapView != null)
            mMapView.onDestroy();
        super.onDestroy();
    }

    @Override
    public final void onLowMemory() {

        if (mMapView != null) {
            mMapView.onLowMemory();
        }
        super.onLowMemory();
    }

    @Override
    public final void onPause() {
        if (mMapView != null)
            mMapView.onPause();
        super.onPause();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {

        mGoogleMap = googleMap;
        setUpMap();
    }

    public void setUpMap() {

        // The camera starts on the item's stored coordinates, which save later reads back from the
        // camera target.
        DispatchItem item = binding.getDispatchItem();

        // desable my loc button
        mGoogleMap.getUiSettings().setMyLocationButtonEnabled(false);

        // enable map toolbar
        mGoogleMap.getUiSettings().setMapToolbarEnabled(true);

        // Passing this as the callback means onFinish or onCancel turns the buttons back on once
        // the zoom to level 17 ends.
        enableNavigation(false);
        // zoom in on location
        mGoogleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(item.getDropOffLatitude(), item.getDropOffLongitude()), 17), this);
    }

    private void updateLocation(Place place) {

        // Only the name and address come from the place; the coordinates come later, when save
        // reads the camera target after this animation.
        enableNavigation(false);

        // zoom in on location
        mGoogleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(place.getLatLng(), 17), this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.savedInstanceState = savedInstanceState;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // A RESULT_CANCELED from autocomplete matches neither branch, so it leaves the item
        // unchanged.
        if (requestCode == PLACE_AUTOCOMPLETE_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                // get selected place from intent
                Place place = PlaceAutocomplete.getPlace(getActivity(), data);

                // Setting dropOffName is what makes validate pass on this page.
                binding.getDispatchItem().setDropOffFullAddress(place.getAddress().toString());
                binding.getDispatchItem().setDropOffName(place.getName().toString());

                // update map with new location
                updateLocation(place);

            } else if (resultCode == PlaceAutocomplete.RESULT_ERROR) {

                Status status = PlaceAutocomplete.getStatus(getActivity(), data);
                // The Status message from Places is shown as a long snackbar.
                showErrorMessage(status.getStatusMessage());
            }
        }
    }

    public void showErrorMessage(String message) {
        // Show snackbar if there is an error
        Snackbar snackbar = Snackbar.make(binding.rloContents, message, Snackbar.LENGTH_LONG);
        snackbar.show();
    }

    @Override
    public boolean validate() {

        DispatchItem item = binding.getDispatchItem();
        // Only the name is checked; the coordinates are not validated here.
        if (item.dropOffName == null) {
            Alert.showAlert(getActivity(), null, "Please provide drop off location for the package.", "OK");
            return false;
        }
        return true;
    }

    @Override
    public void save() {
        // This stores the camera target, not the picked place's LatLng, so panning the map moves
        // the saved drop-off point. Before onMapReady the stored point, where the camera starts, stays.
        LatLng center = mGoogleMap == null ? null : mGoogleMap.getCameraPosition().target;

        //position to save
        if (center != null) {
            // get current dispatch item
            DispatchItem item = binding.getDispatchItem();

            item.setDropOffLatitude(center.latitude);
            item.setDropOffLongitude(center.longitude);
        }
    }

    private void enableNavigation(boolean enabled) {
        // Both buttons are toggled together, so the user can't leave the page in the middle of an
        // animation.
        binding.btnNext.setEnabled(enabled);
        binding.btnPrev.setEnabled(enabled);
    }

    @Override
    public void onFinish() {
        // Called when the camera animation finishes.
        enableNavigation(true);
    }

    @Override
    public void onCancel() {
        // Called when another camera move interrupts the animation; without this the buttons would
        // stay disabled.
        enableNavigation(true);
    }


    public class PlacesHandler {
        public void choosePickLocation(View view) {
            try {
                // Autocomplete results are limited to the country code "IN".
                AutocompleteFilter typeFilter = new AutocompleteFilter.Builder()
                        .setCountry("IN")
                        .build();

                Intent intent =
                        new PlaceAutocomplete.IntentBuilder(PlaceAutocomplete.MODE_FULLSCREEN)
                                .setFilter(typeFilter)
                                .build(getActivity());
                // Started from the fragment, so the result comes back to this fragment's
                // onActivityResult. Play Services errors below are shown as snackbars instead of
                // opening the picker.
                DropOffPointFragment.this.startActivityForResult(intent, PLACE_AUTOCOMPLETE_REQUEST_CODE);
            } catch (GooglePlayServicesRepairableException e) {
                showErrorMessage(e.getLocalizedMessage());
            } catch (GooglePlayServicesNotAvailableException e) {
                showErrorMessage(e.getLocalizedMessage());
            }
        }
    }
}
