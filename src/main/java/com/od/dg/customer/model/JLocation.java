/*
 * Holds each transporter's latest coordinates in Realm, keyed by transporterID, and replaces them
 * from a server JSON array in store; getLatLng hands the pair to Google Maps code.
 */
package com.od.dg.customer.model;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.od.dg.customer.api.APIManager;

import io.realm.JLocationRealmProxyInterface;
import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmQuery;
import io.realm.annotations.PrimaryKey;

import java.util.Arrays;
import java.util.List;

public class JLocation extends RealmObject implements StoreBinderFactory.JogetStoreBinder, JLocationRealmProxyInterface {
    @PrimaryKey
    public String transporterID;
    public double lat;
    public double lon;

    /**
     * Gson and Realm build instances through this constructor, so a location whose JSON lacks lat
     * or lon stays at 0.0.
     */
    public JLocation(){
        this.realmSet$lat(0.00D);
        this.realmSet$lon(0.00D);
    }

    public LatLng getLatLng(){
        return new LatLng(this.realmGet$lat(), this.realmGet$lon());
    }

    /**
     * Each parsed location overwrites the stored row with the same transporterID or is inserted as
     * a new one; unlike Driver.store, nothing is marked dirty, so rows missing from the response
     * stay as they were.
     */
    @Override
    public void store(String results, RealmQuery query) {

        Realm realm = APIManager.INSTANCE.realm;

        // Convert the response to Location POJO class
        Gson gson = new GsonBuilder().create();
        final List<JLocation> locations = Arrays.asList(gson.fromJson(results, JLocation[].class));

        realm.executeTransaction(transactionRealm -> {

            transactionRealm.copyToRealmOrUpdate(locations);

        });
    }

    @Override
    public double realmGet$lat() {
        return lat;
    }

    @Override
    public double realmGet$lon() {
        return lon;
    }

    @Override
    public String realmGet$transporterID() {
        return transporterID;
    }

    @Override
    public void realmSet$lat(double lat) {
        this.lat = lat;
    }

    @Override
    public void realmSet$lon(double lon) {
        this.lon = lon;
    }

    @Override
    public void realmSet$transporterID(String transporterID) {
        this.transporterID = transporterID;
    }
}
