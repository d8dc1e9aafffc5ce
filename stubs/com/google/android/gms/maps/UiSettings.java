// Stand-in for com.google.android.gms.maps.UiSettings (Google Maps Android API). The stand-in map
// shows no controls, so the settings have nothing to change.
package com.google.android.gms.maps;

public final class UiSettings {
    UiSettings() {
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
    }

    public void setMapToolbarEnabled(boolean enabled) {
    }
}
