/*
 * Checks that fetching a route through a pickup, a first drop-off and a later drop-off, all on one
 * meridian, reports the summed distance and one track point per stop, in stop order. The fetch
 * answers asynchronously, so the result is stored in an atomic reference that the test polls, and
 * any error callback fails the test at once.
 */
package com.od.dg.customer.model;

import com.google.android.gms.maps.model.LatLng;
import com.od.dg.customer.ServerTestBase;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

public class JourneyTest extends ServerTestBase {

    @Test
    public void aRouteThroughThreePointsGivesItsDistanceAndTrackPoints() {
        // due north in steps of 0.1 degree: 11119.5 m each
        LatLng pickup = new LatLng(28.5, 77.2), firstDrop = new LatLng(28.6, 77.2), lastDrop = new LatLng(28.7, 77.2);
        // Set from the success callback; a null value means no answer has arrived yet.
        AtomicReference<Journey.JourneyTrackInfo> track = new AtomicReference<>();

        // as Dispatch.calculateTotalDistance asks: the first drop-off is the destination, later ones waypoints
        Journey.fetchJourneyTrack(pickup, firstDrop, new ArrayList<>(Arrays.asList(lastDrop)), track::set, e -> fail(e.toString()));
        waitUntil(() -> track.get() != null);

        // Two steps of 11119.5 m add up to 22239 m, and the 2 m tolerance absorbs rounding.
        assertEquals(22239, track.get().getTrackDistance(), 2);
        List<LatLng> points = track.get().getTrackPoints();
        assertEquals(3, points.size());
        for (int i = 0; i < 3; i++) {
            assertEquals(new LatLng[]{pickup, firstDrop, lastDrop}[i].latitude, points.get(i).latitude, 1e-5);
            assertEquals(77.2, points.get(i).longitude, 1e-5);
        }
    }
}
