package com.od.dg.customer;

import android.app.Application;
import android.content.Context;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.soloader.SoLoader;
import com.od.dg.customer.api.APIManager;

import io.realm.Realm;

/**
 * Opens the default Realm once on the main thread and shares it: the model setters use
 * {@link #realm}, everything else APIManager.INSTANCE.realm, so both hold the same instance.
 */
public class DispatchGoApplication extends Application {

    public static Realm realm;
    public static Context appContext;
    public static boolean isAppInForeground;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this;
        Realm.init(this);
        realm = Realm.getDefaultInstance();
        APIManager.INSTANCE.realm = realm;
        // Robolectric, the app's host here, gives no native library dir, which Fresco's SoLoader needs
        if (getApplicationInfo().nativeLibraryDir == null) SoLoader.setInTestMode();
        Fresco.initialize(this);
    }
}
