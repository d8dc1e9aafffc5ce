// Stand-in for com.google.android.gms.maps.model.Marker (Google Maps Android API): a marker on a
// stand-in GoogleMap. Models keep markers in fields that Gson reflects over, so it holds only
// plain values; the map's marker list is transient.
package com.google.android.gms.maps.model;

import java.util.Collection;

public final class Marker {
    private LatLng position;
    private final String title;
    private final transient Collection<Marker> shownOn;

    /** shownOn: the markers of the map it is added to; remove() takes it out of them. */
    public Marker(MarkerOptions options, Collection<Marker> shownOn) {
        this.position = options.getPosition();
        this.title = options.getTitle();
        this.shownOn = shownOn;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public String getTitle() {
        return title;
    }

    public void remove() {
        shownOn.remove(this);
    }
}
