// Stand-in for com.google.android.gms.location.places.ui.PlaceAutocomplete (Google Places API for
// Android). The real search screen lives in the Google Play services app. Here the Intent from
// IntentBuilder names that screen (mode and country as extras), and the result Intent carries the
// chosen place, or the error message, in the EXTRA_* extras below.
package com.google.android.gms.location.places.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.places.AutocompleteFilter;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.maps.model.LatLng;

public class PlaceAutocomplete {
    public static final int MODE_FULLSCREEN = 1;
    public static final int RESULT_ERROR = 2;

    /** String extras of the result Intent. */
    public static final String EXTRA_NAME = "place_name";
    public static final String EXTRA_ADDRESS = "place_address";
    /** double extras of the result Intent. */
    public static final String EXTRA_LATITUDE = "place_latitude";
    public static final String EXTRA_LONGITUDE = "place_longitude";
    /** String extra of a RESULT_ERROR Intent. */
    public static final String EXTRA_STATUS_MESSAGE = "status_message";

    private PlaceAutocomplete() {
    }

    public static Place getPlace(Context context, Intent intent) {
        final String name = intent.getStringExtra(EXTRA_NAME);
        final String address = intent.getStringExtra(EXTRA_ADDRESS);
        final LatLng latLng = new LatLng(intent.getDoubleExtra(EXTRA_LATITUDE, 0),
                intent.getDoubleExtra(EXTRA_LONGITUDE, 0));
        return new Place() {
            @Override
            public CharSequence getAddress() {
                return address;
            }

            @Override
            public CharSequence getName() {
                return name;
            }

            @Override
            public LatLng getLatLng() {
                return latLng;
            }
        };
    }

    public static Status getStatus(Context context, Intent intent) {
        return new Status(CommonStatusCodes.ERROR, intent.getStringExtra(EXTRA_STATUS_MESSAGE));
    }

    public static class IntentBuilder {
        private final int mode;
        private AutocompleteFilter filter;

        public IntentBuilder(int mode) {
            this.mode = mode;
        }

        public IntentBuilder setFilter(AutocompleteFilter filter) {
            this.filter = filter;
            return this;
        }

        /** Needs no Play services here, so neither declared exception is thrown. */
        public Intent build(Activity activity)
                throws GooglePlayServicesRepairableException, GooglePlayServicesNotAvailableException {
            return new Intent("com.google.android.gms.location.places.ui.AUTOCOMPLETE")
                    .setPackage("com.google.android.gms")
                    .putExtra("mode", mode)
                    .putExtra("country", filter != null ? filter.getCountry() : null);
        }
    }
}
