// Stand-in for com.google.android.gms.maps.model.CameraPosition (Google Maps Android API): the
// camera of a stand-in GoogleMap, which keeps only its target.
package com.google.android.gms.maps.model;

public final class CameraPosition {
    public final LatLng target;

    public CameraPosition(LatLng target) {
        this.target = target;
    }
}
