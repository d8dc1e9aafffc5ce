// Stand-in for com.google.android.gms.maps.CameraUpdate (Google Maps Android API): where a camera
// move ends. Zoom is not modelled, since the stand-in map draws nothing.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdate {
    final LatLng target;

    CameraUpdate(LatLng target) {
        this.target = target;
    }
}
