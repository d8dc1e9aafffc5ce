/*
 * Shows one stored dispatch, looked up by the job id passed in the arguments, with its package
 * list and a map of its journey. onCreate loads the dispatch from Realm, deletes package rows that
 * have no job item id, and builds the adapter. onCreateView binds the dispatch, its selected
 * transporter and a click handler to the layout, then starts loading the map. Once the map is
 * ready, the journey is fetched, the camera is fitted to it and markers are placed. If the journey
 * has a directions track, it is drawn as a blue line on the UI thread. Call and SMS clicks go to
 * the parent fragment or activity found in onAttach.
 */
package com.od.dg.customer.navigation;

import android.app.Activity;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolylineOptions;
import com.od.dg.customer.R;
import com.od.dg.customer.api.APIManager;
import com.od.dg.customer.databinding.FragmentJobDetailsBinding;
import com.od.dg.customer.model.Dispatch;
import com.od.dg.customer.model.DispatchItem;
import com.od.dg.customer.model.Journey;
import com.od.dg.customer.model.Transporter;
import com.od.dg.customer.newRequest.NewPackagesAdapter;

import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

/**
 * {@link Fragment} subclass to display the details of a job.
 * Use the {@link JobDetailsFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class JobDetailsFragment extends Fragment implements OnMapReadyCallback, NewPackagesAdapter.OnNewPackageInteractionListener {

    /**
     * Argument key; the string stored under it is matched against the dispatch's "jobId" field in
     * onCreate.
     */
    private static final String ARG_DISPATCH_ID = "DISPATCH_ID";
    private OnDrawerFragmentsInteractionListener mListener;

    private Dispatch dispatch;

    FragmentJobDetailsBinding binding;

    /**
     * Kept from onCreate; onCreateView passes its own bundle to the map view, not this one.
     */
    Bundle savedInstanceState;
    private NewPackagesAdapter adapter;

    /**
     * Use this factory method to create an instance of this fragment.
     *
     * @param dispatchId the id of the dispatch.
     * @return A new instance of fragment JobDetailsFragment.
     */
    public static JobDetailsFragment newInstance(String dispatchId) {
        // Passing the id through arguments lets the system recreate the fragment later with the
        // same id.
        JobDetailsFragment fragment = new JobDetailsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_DISPATCH_ID, dispatchId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            String jobId = getArguments().getString(ARG_DISPATCH_ID);
            // findFirst gives the first dispatch with this job id, or null when none matches.
            dispatch =  APIManager.INSTANCE.realm.where(Dispatch.class).equalTo("jobId", jobId).findFirst();
        }
        this.savedInstanceState = savedInstanceState;
        // Walks a copy so that deleting rows does not change the live Realm list while it is being
        // iterated.
        for (DispatchItem dispatchItem : new ArrayList<>(dispatch.realmGet$packages())){
            if(dispatchItem.getJobItemId() == null){
                // Each deletion runs in its own write transaction, since Realm allows changes only
                // inside one.
                APIManager.INSTANCE.realm.executeTransaction( realm -> {
                    dispatchItem.deleteFromRealm();
                });
            }
        }
        // Queried after the deletions, so the adapter sees only items that have a job item id.
        final RealmResults<DispatchItem>dispatchItems = dispatch.realmGet$packages().where().findAll();
        adapter = new NewPackagesAdapter(getActivity(), dispatchItems, true, true, this);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_job_details, container, false);

        binding.setDispatch(dispatch);
        binding.setHandler(new JobDetailsHandler());
        binding.setTransporter(dispatch.fetchSelectedTransporter());
        mMapView = binding.map;
        // MapView needs its lifecycle calls forwarded by hand; onCreate comes before getMapAsync,
        // which later calls onMapReady on this fragment.
        mMapView.onCreate(savedInstanceState);
        mMapView.getMapAsync(this);

        binding.rrvPackages.setAdapter(adapter);

        return binding.getRoot();
    }

    @Override
    public void onResume(){
        super.onResume();
        if(mMapView != null){
            mMapView.onResume();
        }
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        // The journey is released before the map view it drew on.
        if(mJourney != null){
            mJourney.onDestroy();
            mJourney = null;
        }
        if(mMapView != null){
            mMapView.onDestroy();
        }
    }

    @Override
    public final void onLowMemory() {
        mMapView.onLowMemory();
        super.onLowMemory();
    }

    @Override
    public final void onPause(){
        mMapView.onPause();
        super.onPause();
    }
    public GoogleMap mGoogleMap;
    private Journey mJourney;
    @Override
    public void onMapReady(GoogleMap googleMap) {
        mGoogleMap = googleMap;
        mGoogleMap.getUiSettings().setMyLocationButtonEnabled(false);
        mGoogleMap.getUiSettings().setMapToolbarEnabled(false);
        mGoogleMap.setBuildingsEnabled(false);

        // The journey arrives through a callback, so setUpMap runs only once both the map and the
        // journey exist.
        dispatch.getJourneyTrack(journey -> {
            mJourney = journey;
            setUpMap(mJourney);

        });

    }


    /**
     * Fits the camera to the journey bounds with 10 pixels of padding and adds or updates its
     * markers. Then, only when the directions URL is non-empty, it fetches the track points and
     * hands them to drawPolyline.
     */
    public void setUpMap(Journey journey) {
        //setup map
        //position map view
        CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(journey.getBounds(), 10);
        mGoogleMap.animateCamera(cu);
        //add markers
        journey.addOrUpdateMarkers(mGoogleMap);

        //Get placemarks and draw polyline
        String urlDirections = journey.getDirectionURL();
        if(urlDirections != null && !urlDirections.isEmpty()){
            Journey.fetchJourneyTrack(urlDirections, journeyTrackInfo -> {
                // The track arrives in a callback, so drawing goes through the host activity. A
                // fragment that has left its activity has nothing to draw on.
                Activity activity = (Activity)getContext();
                if (activity == null) return;
                activity.runOnUiThread(() -> {//Code in here is executed on the UI thread, so this would be a good place to add the map updating code
                    drawPolyline(mGoogleMap, journeyTrackInfo.getTrackPoints());
                });
            }, null);
        }
    }

    private void drawPolyline(GoogleMap googleMap, List<LatLng> lineLatLngs){
        // A null or empty point list draws nothing.
        if(lineLatLngs == null || lineLatLngs.size() == 0) return;
        PolylineOptions lineOptions = new PolylineOptions();
        lineOptions.addAll(lineLatLngs);
        lineOptions.width(5);
        lineOptions.color(Color.BLUE);

        googleMap.addPolyline(lineOptions);
    }

    public MapView mMapView;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Object parent;
        // A nested fragment reports to its parent fragment, a top-level one to its activity;
        // whichever it is must implement the listener, or attaching throws.
        if(getParentFragment() != null){
            parent = getParentFragment();
        }else{
            parent = getActivity();
        }
        if (parent instanceof OnDrawerFragmentsInteractionListener) {
            mListener = (OnDrawerFragmentsInteractionListener) parent;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnDrawerFragmentsInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropped on detach so the fragment keeps no reference to its former host.
        mListener = null;
    }

    @Override
    public void onNewPackageItemInteraction(View view, DispatchItem dispatchItem) {

    }
    
    @Override
    public void didRemovePackage(int position) {
        //No action required
    }


    /** Click handler for the different components. */
    public class JobDetailsHandler {
        /**
         * Rounded rectangle with 5 pixel corners and a grey fill whose alpha byte is 0x19, so it
         * is mostly transparent.
         */
        public GradientDrawable getBackground(){
            GradientDrawable shape =  new GradientDrawable();
            shape.setCornerRadius( 5 );
            shape.setColor( 0x19898989 );

            return shape;
        }

        /**
         * The transporter is passed on as a Profileable; the host decides how the call is placed.
         */
        public void callTransporter(View view, Transporter transporter) {
            mListener.makeCall(transporter);
        }

        public void smsTransporter(View view, Transporter transporter) {
            mListener.sendSMS(transporter);
        }
    }

}
