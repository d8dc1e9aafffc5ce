/*
 * Keeps a route's milestones and turns them into map bounds, markers and a Directions request.
 * Every map-related method walks milestones(), which builds a fresh list on each call from the
 * source, the waypoints and the destination, skipping a null end. fetchJourneyTrack sends a
 * Directions URL through APIManager.loadData and takes the first route of the reply.
 * JourneyTrackInfo then decodes that route's polyline and adds up its leg distances.
 */
package com.od.dg.customer.model;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.od.dg.customer.api.API;
import com.od.dg.customer.api.APIManager;
import com.od.dg.customer.api.JogetResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * The milestones of a dispatch's route, visited in the order source, waypoints, destination.
 */
public class Journey {

    private Mappable source;
    private Mappable destination;
    /**
     * Starts empty rather than null because milestones() adds the whole list without a check, so
     * setWaypoints must not be given null.
     */
    private ArrayList<Mappable> waypoints = new ArrayList<>();

    public void setSource(Mappable source) {
        this.source = source;
    }

    public void setDestination(Mappable destination) {
        this.destination = destination;
    }

    public void setWaypoints(ArrayList<Mappable> waypoints) {
        this.waypoints = waypoints;
    }

    private List<Mappable> milestones() {
        List<Mappable> milestones = new ArrayList<>();
        if (source != null) {
            milestones.add(source);
        }
        milestones.addAll(waypoints);
        if (destination != null) {
            milestones.add(destination);
        }
        return milestones;
    }

    public LatLngBounds getBounds() {
        // LatLngBounds.Builder.build throws IllegalStateException when nothing was included, so a
        // journey with no milestones has no bounds.
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (Mappable milestone : milestones()) {
            builder.include(milestone.getMapLocation());
        }
        return builder.build();
    }

    public void addOrUpdateMarkers(GoogleMap map) {
        for (Mappable milestone : milestones()) {
            milestone.updateMarker(map);
        }
    }

    /**
     * Removes the markers from the map.
     */
    public void onDestroy() {
        for (Mappable milestone : milestones()) {
            milestone.deleteMarker();
        }
    }

    /**
     * The Directions URL of the route, or null when it has fewer than two milestones.
     */
    public String getDirectionURL() {
        List<Mappable> milestones = milestones();
        if (milestones.size() < 2) {
            return null;
        }
        // API.urlDirections goes origin → first stop → the other stops, the last being the destination.
        ArrayList<LatLng> stops = new ArrayList<>();
        // With milestones A, B, C, D, the origin is A, the second argument is B and the stops are
        // C then D. For exactly two milestones, subList(2, 2) is empty and the stops list stays
        // empty.
        for (Mappable milestone : milestones.subList(2, milestones.size())) {
            stops.add(milestone.getMapLocation());
        }
        return API.urlDirections(milestones.get(0).getMapLocation(), milestones.get(1).getMapLocation(), stops);
    }

    public static void fetchJourneyTrack(LatLng origin, LatLng destination, ArrayList<LatLng> waypoints, JogetResponse.Listener<JourneyTrackInfo> listener, JogetResponse.ErrorListener errorListener) {
        fetchJourneyTrack(API.urlDirections(origin, destination, waypoints), listener, errorListener);
    }

    /**
     * Fetches a Directions reply and passes its first route; a reply without routes goes to the
     * error listener.
     */
    public static void fetchJourneyTrack(String url, JogetResponse.Listener<JourneyTrackInfo> listener, JogetResponse.ErrorListener errorListener) {
        // Any "|" in the URL is percent-encoded as %7C before the request is queued. Asking for
        // JsonObject.class makes loadData hand back a Gson JsonObject.
        APIManager.loadData(url.replace("|", "%7C"), null, JsonObject.class, reply -> {
            // A null reply, which Gson gives for an empty body, is handled like a reply with no
            // routes.
            JsonArray routes = reply == null ? null : ((JsonObject) reply).getAsJsonArray("routes");
            if (routes == null || routes.size() == 0) {
                if (errorListener != null) {
                    errorListener.onErrorResponse(new Exception("No route found"));
                }
            } else {
                // Only the first route is used, and any alternatives in the reply are ignored.
                listener.onResponse(new JourneyTrackInfo(routes.get(0).getAsJsonObject()));
            }
        }, errorListener);
    }

    public static class JourneyTrackInfo {

        /**
         * The decoded points, in the order the polyline lists them.
         */
        private final List<LatLng> trackPoints;
        /**
         * In metres: the sum of the route's legs.
         */
        private long trackDistance;

        JourneyTrackInfo(JsonObject route) {
            // trackDistance starts at the long default of 0 and each leg's distance.value is
            // added, so legs of 1200 and 850 give 2050.
            trackPoints = decodePolyline(route.getAsJsonObject("overview_polyline").get("points").getAsString());
            for (JsonElement leg : route.getAsJsonArray("legs")) {
                trackDistance += leg.getAsJsonObject().getAsJsonObject("distance").get("value").getAsLong();
            }
        }

        public List<LatLng> getTrackPoints() {
            return trackPoints;
        }

        public long getTrackDistance() {
            return trackDistance;
        }

        /**
         * Decodes Google's encoded polyline format (1e-5 degree steps).
         */
        private static List<LatLng> decodePolyline(String encoded) {
            List<LatLng> points = new ArrayList<>();
            int index = 0;
            int[] position = new int[2];
            // Each pass of the outer loop reads one point, a latitude delta and then a longitude
            // delta. position keeps the running sums, because every encoded value is an offset
            // from the previous point.
            while (index < encoded.length()) {
                for (int i = 0; i < 2; i++) {
                    int shift = 0, result = 0, b;
                    do {
                        // Each character carries five bits offset by 63, and a chunk with the 0x20
                        // bit set means more chunks follow. A truncated string makes charAt throw
                        // StringIndexOutOfBoundsException.
                        b = encoded.charAt(index++) - 63;
                        result |= (b & 0x1f) << shift;
                        shift += 5;
                    } while (b >= 0x20);
                    // The lowest bit is the sign: result 3 gives ~(1) = -2, while result 4 gives
                    // 2.
                    position[i] += (result & 1) != 0 ? ~(result >> 1) : (result >> 1);
                }
                // The sums are in units of 1e-5 degrees, so a running total of 3850000 becomes
                // 38.5.
                points.add(new LatLng(position[0] / 1e5, position[1] / 1e5));
            }
            return points;
        }
    }
}
