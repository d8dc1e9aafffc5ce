// Stand-in for com.crashlytics.android.Crashlytics (Fabric Crashlytics): there is no crash
// reporting service here, so keys and exceptions go to the Android log. Never throws.
package com.crashlytics.android;

import android.util.Log;

public class Crashlytics {
    private static final String TAG = "Crashlytics";

    private Crashlytics() {
    }

    public static void setString(String key, String value) {
        Log.i(TAG, key + " = " + value);
    }

    public static void logException(Throwable throwable) {
        Log.w(TAG, "Logged exception", throwable);
    }
}
