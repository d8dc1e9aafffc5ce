package com.od.dg.customer.model;

import android.graphics.drawable.Drawable;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

/**
 * A milestone of a journey: shown on the map and in the journey list.
 */
public interface Mappable extends Profileable {
    String getTitle();
    Drawable getTitleBackground();
    LatLng getMapLocation();
    void updateMarker(GoogleMap map);
    void deleteMarker();
    String getStreetAddress();
    String getBlockAddress();
    Drawable getImage();
    boolean shouldDisplayName();
    boolean shouldDisplayAddress();
    boolean shouldDisplayAddressParticulars();
    boolean isComplete(Dispatch dispatch);
}
