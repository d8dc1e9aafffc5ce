/*
 * Shows one dispatch's journey as a map with markers and a route line, a list of stops, and three
 * bottom sheets for details and contact actions. onCreate loads the dispatch named by the JOB_ID
 * extra and builds the stop list. It then starts the map asynchronously and sets up tracking and
 * the sheets. Once the map is ready the journey is fetched and drawn. While the activity is
 * started, a sync broadcast for the same job reloads the dispatch. If the dispatch was already
 * picked up at creation, a timer refreshes the transporter marker every ten seconds until
 * onDestroy cancels it.
 */
package com.od.dg.customer.journey;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v4.app.ShareCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolylineOptions;
import com.od.dg.customer.R;
import com.od.dg.customer.api.APIManager;
import com.od.dg.customer.databinding.ActivityFullJourneyBinding;
import com.od.dg.customer.model.Dispatch;
import com.od.dg.customer.model.DispatchItem;
import com.od.dg.customer.model.Journey;
import com.od.dg.customer.model.Mappable;
import com.od.dg.customer.model.Profileable;
import com.od.dg.customer.model.Transporter;
import com.od.dg.customer.model.TransporterDispatch;
import com.od.dg.customer.utils.Alert;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class FullJourneyActivity extends JobInteractionActivity implements OnMapReadyCallback, JourneyAdapter.OnJourneyItemInteractionListener {
    /**
     * Replaced by the sync receiver when a newer copy of the same job arrives.
     */
    Dispatch mDispatch;

    /**
     * Stays null until the first journey fetch returns, so the focus action uses null to mean
     * nothing has been drawn yet.
     */
    private Journey mJourney;

    private JourneyAdapter mAdapter;

    private MapView mMapView;

    /**
     * Assigned when the options menu is inflated; showOnMap changes its icon.
     */
    private MenuItem menuToggleMap;

    /**
     * Null until onMapReady, which is why the tracker tick checks it before touching markers.
     */
    GoogleMap mGoogleMap;

    /**
     * Starts true and is flipped by the menu toggle; showOnMap forces it to false.
     */
    private boolean isJourneyVisible = true;

    private ActivityFullJourneyBinding binding;

    /**
     * Any of these that is expanded is collapsed by dispatchTouchEvent when a touch starts outside
     * it.
     */
    BottomSheetBehavior dispatchSheetBehavior, dispatchItemSheetBehavior, transporterSheetBehavior;

    /**
     * Created only for picked-up dispatches, so it can be null, hence the check in onDestroy.
     */
    private Timer tracker;
    /**
     * Remembers the SMS target while permission is requested, so onRequestPermissionsResult can
     * send to it afterwards.
     */
    Profileable selectedProfile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_full_journey);

        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        binding.toolbar.setNavigationOnClickListener(v -> finish());

        String dispatchId = getIntent().getStringExtra("JOB_ID");
        mDispatch = Dispatch.jobForId(APIManager.INSTANCE.realm, dispatchId);

        // Rows run as: the selected transporter if any, then the dispatch, then each package. With
        // a transporter and two packages that gives four rows; without a transporter, three.
        ArrayList<Mappable> journeyPath = new ArrayList<>();
        Transporter transporter = mDispatch.fetchSelectedTransporter();
        if (transporter != null)
            journeyPath.add(transporter);
        journeyPath.add(mDispatch);
        for (DispatchItem item : mDispatch.realmGet$packages()) {
            journeyPath.add(item);
        }

        mAdapter = new JourneyAdapter(journeyPath, mDispatch, this);

        mMapView = binding.contents.map;
        // The MapView needs onCreate forwarded with the saved state before getMapAsync; onMapReady
        // arrives later.
        mMapView.onCreate(savedInstanceState);
        mMapView.getMapAsync(this);

        binding.contents.recyclerView.setHasFixedSize(true);
        binding.contents.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.contents.recyclerView.setAdapter(mAdapter);
        // Called before the map is necessarily ready; each tracker tick skips its work while
        // mGoogleMap is still null.
        setupTracker();
        setupBottomSheet();
    }

    private BroadcastReceiver notificationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if (action.equals("com.od.dg.customer.JOB_SYNC_NOTIFICATION")) {
                String jobId = intent.getStringExtra("JOB_ID");
                // Broadcasts for other jobs are ignored. A match re-reads the dispatch by id,
                // rebinds the dispatch sheet and rebinds the rows built in onCreate.
                if (jobId != null && jobId.equals(mDispatch.getJobId())) {
                    mDispatch = Dispatch.jobForId(APIManager.INSTANCE.realm, jobId);
                    binding.dispatchBottomSheet.setDispatch(mDispatch);
                    mAdapter.notifyDataSetChanged();
                }
            }

        }
    };

    @Override
    protected void onStart() {
        super.onStart();
        // Registered here and unregistered in onStop, so sync updates are received only between
        // these two calls; the pairing matters because unregistering a receiver that is not
        // registered throws.
        IntentFilter filter = new IntentFilter("com.od.dg.customer.JOB_SYNC_NOTIFICATION");
        registerReceiver(notificationReceiver, filter);
    }

    @Override
    protected void onStop() {
        super.onStop();
        unregisterReceiver(notificationReceiver);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mGoogleMap = googleMap;
        mGoogleMap.getUiSettings().setMyLocationButtonEnabled(false);
        mGoogleMap.getUiSettings().setMapToolbarEnabled(false);
        mGoogleMap.setBuildingsEnabled(false);

        // The journey is fetched only after the map exists, because setUpMap draws on mGoogleMap.
        mDispatch.getJourneyTrack(journey -> {
            mJourney = journey;
            FullJourneyActivity.this.setUpMap(mJourney);
        });
    }

    public void setUpMap(final Journey journey) {
        // Fits the camera to the journey bounds with 36 pixels of padding on each edge.
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(journey.getBounds(), 36);
        mGoogleMap.animateCamera(cameraUpdate);
        journey.addOrUpdateMarkers(mGoogleMap);
        String urlDirections = journey.getDirectionURL();
        if (urlDirections != null && !urlDirections.isEmpty()) {
            // Directions are requested only for a non-empty URL. The polyline is added through
            // runOnUiThread so the map is changed on the main thread.
            Journey.fetchJourneyTrack(urlDirections,
                    trackInfo -> {
                        runOnUiThread(() -> drawPolyline(mGoogleMap, trackInfo.getTrackPoints()));
                    }, null);
        }
    }

    private void drawPolyline(GoogleMap mMap, List<LatLng> trackPointList) {
        // A missing or empty track draws nothing rather than an empty line.
        if (trackPointList == null || trackPointList.size() == 0) return;
        final PolylineOptions lineOptions = new PolylineOptions();
        lineOptions.addAll(trackPointList);
        lineOptions.width(5);
        lineOptions.color(Color.BLUE);
        mMap.addPolyline(lineOptions);
    }

    private void setupTracker() {
        // Status is checked once here; a dispatch picked up later gets no live tracking until the
        // activity is recreated.
        if (Dispatch.DispatchStatus.fromString(mDispatch.getStatus()).isPickedUp()) {
            tracker = new Timer();
            tracker.schedule(new TimerTask() {
                @Override
                public void run() {
                    // TimerTask runs on the timer's thread, so map work is posted to the UI
                    // thread. With delay 0 and period 10000 ms, the first tick is immediate and
                    // the rest follow every 10 s.
                    runOnUiThread(() -> {
                        if (mGoogleMap != null) {
                            Transporter transporter = mDispatch.fetchSelectedTransporter();
                            if (transporter != null) {
                                // The marker moves only after the location request answers.
                                transporter.fetchCurrentLocation((response) -> transporter.updateMarker(mGoogleMap));
                            }
                        }
                    });
                }
            }, 0, 10000);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        if (mMapView != null) mMapView.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the journey before the map view is torn down.
        if (mJourney != null) {
            mJourney.onDestroy();
            mJourney = null;
        }

        if (mMapView != null) mMapView.onDestroy();
        // Stops further ticks; without this the timer thread keeps posting work after the activity
        // is gone.
        if (tracker != null) tracker.cancel();
    }

    @Override
    public final void onLowMemory() {
        mMapView.onLowMemory();
        super.onLowMemory();
    }

    @Override
    public final void onPause() {
        mMapView.onPause();
        super.onPause();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.full_journey_menu, menu);
        // Kept so showOnMap can reset the toggle icon.
        menuToggleMap = menu.findItem(R.id.action_show_journey);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.action_show_journey:
                // Uses the old flag and then flips it: when visible (true), the list becomes GONE,
                // the icon becomes miles_normal and the flag becomes false.
                binding.contents.recyclerView.setVisibility((!isJourneyVisible) ? View.VISIBLE : View.GONE);
                item.setIcon(isJourneyVisible ? R.drawable.miles_normal : R.drawable.miles_selected);
                isJourneyVisible = !isJourneyVisible;
                break;

            case R.id.action_focus_map:
                // Refocusing releases the current journey, then fetches it again, so the camera
                // and markers are rebuilt from fresh data. Until the first journey is drawn on the
                // map there is nothing to refocus.
                if (mJourney == null) break;
                mJourney.onDestroy();
                mDispatch.getJourneyTrack(journey -> {
                    mJourney = journey;
                    FullJourneyActivity.this.setUpMap(mJourney);
                });

                break;
        }
        return true;
    }

    private void setupBottomSheet() {
        mDispatch.calculateTotalDistance(distance -> {
            // Divides by 1000 for the km label, e.g. 12340 becomes "12.34 km".
            String strDistance = String.format("%.02f km", (float) distance / 1000);
            binding.dispatchBottomSheet.tvDistance.setText(strDistance);
        });

        // The chosen transporter fills both the dispatch sheet and the transporter sheet.
        mDispatch.getMostSuitableTransporter(transporter -> {
            binding.dispatchBottomSheet.setTransporter(transporter);
            binding.transporterBottomSheet.setTransporter(transporter);

        }, null);
        binding.dispatchBottomSheet.setDispatch(mDispatch);
        // Each sheet gets its own handler instance; all of them share this activity's state.
        binding.dispatchBottomSheet.setHandler(new MappableHandler());
        dispatchSheetBehavior = BottomSheetBehavior.from(binding.dispatchBottomSheet.bottomSheet);

        binding.dispatchItemBottomSheet.setHandler(new MappableHandler());
        dispatchItemSheetBehavior = BottomSheetBehavior.from(binding.dispatchItemBottomSheet.bottomSheet);

        binding.transporterBottomSheet.setHandler(new MappableHandler());
        transporterSheetBehavior = BottomSheetBehavior.from(binding.transporterBottomSheet.bottomSheet);
    }

    /**
     * Click handler bound into the sheet layouts; being an inner class it reaches mDispatch, the
     * sheet behaviours and the map.
     */
    public class MappableHandler extends DispatchHandler {
        public void callReciepient(View view, Mappable jobItem) {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            // ACTION_DIAL only opens the dialer with the number filled in, so no call permission
            // is needed.
            intent.setData(Uri.parse("tel:" + jobItem.getContactNumber(mDispatch)));
            startActivity(intent);
        }

        public void smsReciepient(View view, Profileable profile) {
            // Sends at once when permitted; otherwise it stores the profile and asks, and
            // onRequestPermissionsResult finishes the send.
            if (FullJourneyActivity.super.hasSMSPermissions())
                FullJourneyActivity.this.sendSMS(profile);
            else {
                selectedProfile = profile;
                FullJourneyActivity.super.requestForSMSPermissions();
            }
        }

        public void emailReceipient(View view, Profileable profile) {
            // The message/rfc822 type narrows the chooser to mail apps.
            ShareCompat.IntentBuilder.from(FullJourneyActivity.this)
                    .setType("message/rfc822")
                    .addEmailTo(profile.getEmail(mDispatch))
                    .setChooserTitle("Send email to " + profile.getContactPerson(mDispatch))
                    .startChooser();
        }

        /**
         * Collapses every expanded sheet and hides the list, then centres the camera on the item
         * without changing the zoom.
         */
        public void showOnMap(View view, Mappable item) {
            if (dispatchSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                dispatchSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }

            if (dispatchItemSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                dispatchItemSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
            if (transporterSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                transporterSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }

            binding.contents.recyclerView.setVisibility(View.GONE);
            // Keeps the icon and flag in step with the menu toggle, so the next toggle shows the
            // list again.
            menuToggleMap.setIcon(R.drawable.miles_normal);
            isJourneyVisible = false;
            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLng(item.getMapLocation());
            mGoogleMap.animateCamera(cameraUpdate);
        }

        public void performAction(View view, Dispatch dispatch) {
            // Only PROVISIONAL dispatches have an action, and quotations open only when at least
            // one transporter is available.
            switch (Dispatch.DispatchStatus.fromString(dispatch.realmGet$status())) {
                case PROVISIONAL:
                    if (TransporterDispatch.availableTransporters(dispatch) > 0)
                        FullJourneyActivity.super.showQuotations(view, dispatch);
                    break;
            }
        }

        public boolean isSignatureAvailable(DispatchItem dispatchItem) {
            // A signature counts only when it is both non-null and non-empty.
            return (dispatchItem != null && dispatchItem.realmGet$signoffSignature() != null && !dispatchItem.realmGet$signoffSignature().isEmpty());
        }
    }

    @Override
    public void onJourneyItemInteraction(View view, Mappable item) {
        // A tapped package is loaded into the item sheet before it expands. The dispatch and
        // transporter sheets were already bound in setupBottomSheet.
        if (item instanceof DispatchItem) {
            binding.dispatchItemBottomSheet.setItem((DispatchItem) item);

            if (dispatchItemSheetBehavior.getState() != BottomSheetBehavior.STATE_EXPANDED)
                dispatchItemSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);

        } else if (item instanceof Dispatch) {
            if (dispatchSheetBehavior.getState() != BottomSheetBehavior.STATE_EXPANDED)
                dispatchSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);

        } else if (item instanceof Transporter) {
            if (transporterSheetBehavior.getState() != BottomSheetBehavior.STATE_EXPANDED)
                transporterSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Acts only on ACTION_DOWN and compares raw screen coordinates with each sheet's global
        // visible rect. The event is still passed on, so the tap also reaches the views
        // underneath.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (dispatchSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                Rect dispatchSheetRect = new Rect();
                binding.dispatchBottomSheet.bottomSheet.getGlobalVisibleRect(dispatchSheetRect);
                if (!dispatchSheetRect.contains((int) event.getRawX(), (int) event.getRawY())) {
                    dispatchSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
            }

            if (dispatchItemSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                Rect dispatchItemSheetRect = new Rect();
                binding.dispatchItemBottomSheet.bottomSheet.getGlobalVisibleRect(dispatchItemSheetRect);
                if (!dispatchItemSheetRect.contains((int) event.getRawX(), (int) event.getRawY())) {
                    dispatchItemSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
            }

            if (transporterSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                Rect transporterSheetRect = new Rect();
                binding.transporterBottomSheet.bottomSheet.getGlobalVisibleRect(transporterSheetRect);
                if (!transporterSheetRect.contains((int) event.getRawX(), (int) event.getRawY())) {
                    transporterSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
            }
        }
        return super.dispatchTouchEvent(event);
    }

    private void sendSMS(Profileable profile) {
        Intent sendIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + profile.getContactNumber(mDispatch)));
        // Pre-fills a greeting addressed to the profile's contact person.
        sendIntent.putExtra("sms_body", "Hello, " + profile.getContactPerson(mDispatch));
        startActivity(sendIntent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Check if results contain denial
        switch (requestCode) {
            case PERMISSIONS_REQUEST_SMS: // SMS permission request
                // An empty result, such as a cancelled request, is treated the same as a denial.
                if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    sendSMS(selectedProfile);
                } else {
                    Alert.showAlert(this, "SMS Permissions Denied", "Sorry, GreenMiles application doesn't have permissions to send a SMS.", "OK", null, null, null);
                }
                break;
        }
    }
}
