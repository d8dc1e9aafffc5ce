// Stand-in for com.google.android.gms.maps.model.BitmapDescriptor (Google Maps Android API): a
// marker image; the stand-in map draws none.
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
    BitmapDescriptor() {
    }
}
