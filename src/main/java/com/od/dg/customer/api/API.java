/*
 * Builds request URLs as strings for the app's backend and for the Maps Directions service. Most
 * methods follow one pattern: create a JogetAPIBuilder over https with BASE_URL and a plugin
 * class, set the app id, a list id from JConstants, the list action and one filter, then return
 * the built URI as text. The write-style methods instead target the web services plugin and pass
 * only a method name plus any extra query parameters. urlDirections assembles its query by hand.
 * No state is kept between calls, and every method is static.
 */
package com.od.dg.customer.api;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

/**
 *
 *
 * URL Generators for various Joget related communication.
 */

public class API {

    /**
     * Host part handed to every builder here; the scheme is passed separately as https in each
     * call.
     */
    public static final String BASE_URL = "203.0.113.10";
    public static final String APP_ID = "DispatchGo";
    public static final String Joget_IMAGE_PLUGIN = "org.od.webservice.JsonImagePlugin3";
    /**
     * Plugin used for every read of a data list; the list, action and filter go in as builder
     * settings.
     */
    public static final String Joget_API_PLUGIN = "org.od.webservice.JsonApiPlugin3";
    /**
     * Plugin used for writes and server-side methods, which are chosen with a method query
     * parameter instead of a list id.
     */
    public static final String Joget_CUD_PLUGIN = "org.joget.dispatchGoWebServices.webservices";

    /**
     * Looks up transporter records by the emailID filter with images included; the customer and
     * driver lookups below differ only in list id.
     */
    static public String urlFetchTransporter(String id){
        JogetAPIBuilder builder = new JogetAPIBuilder("https", BASE_URL, Joget_API_PLUGIN);
        builder.appId(APP_ID);
        builder.listId(JConstants.DL_TRANSPORTER);
        builder.action("list");
        builder.primaryFilter("emailID",id);
        builder.willIncludeImages(true);

        return builder.build().toString();
    }

    static public String urlFetchCustomer(String id){
        JogetAPIBuilder builder = new JogetAPIBuilder("https", BASE_URL, Joget_API_PLUGIN);
        builder.appId(APP_ID);
        builder.listId(JConstants.DL_CUSTOMER);
        builder.action("list");
        builder.primaryFilter("emailID",id);
        builder.willIncludeImages(true);

        return builder.build().toString();
    }

    static public String urlFetchDriver(String id){
        JogetAPIBuilder builder = new JogetAPIBuilder("https", BASE_URL, Joget_API_PLUGIN);
        builder.appId(APP_ID);
        builder.listId(JConstants.DL_DRIVER);
        builder.action("list");
        builder.primaryFilter("emailID",id);
        builder.willIncludeImages(true);

        return builder.build().toString();
    }

    /**
     * Vehicles are matched on registration number rather than email, so id here must be that
     * number.
     */
    static public String urlFetchVehicle(String id){
        JogetAPIBuilder builder = new JogetAPIBuilder("https", BASE_URL, Joget_API_PLUGIN);
        builder.appId(APP_ID);
        builder.listId(JConstants.DL_VEHICLE);
        builder.action("list");
        builder.primaryFilter("vehicleRegNumber",id);
        builder.willIncludeImages(true);

        return builder.build().toString();
    }

    /**
     * Queries the same dispatch list as urlFetchDispatch but filters on customerId instead of
     * jobId.
     */
    static public String urlFetchDispatches(String custId){
        JogetAPIBuilder builder = new JogetAPIBuilder("https", BASE_URL, Joget_API_PLUGIN);
        builder.appId(APP_ID);
        builder.listId(JConstants.DL_DISPATCH);
        builder.action("list");
        builder.primaryFilter("customerId",custId);
        builder.willIncludeImages(true);

        return builder.build().toString();
    }

    static public String urlFetchAssociatedTransporters(String jobID){
        JogetAPIBuilder builder = new JogetAPIBuilder("https", BASE_URL, Joget_API_PLUGIN);
        builder.appId(APP_ID);
        builder.listId(JConstants.DL_DISPATCH_TRANSPORTER);
        builder.action("list");
        builder.primaryFilter("jobId",jobID);
        builder.willIncludeImages(true);

        return builder.build().toString();
    }

    static public String urlFetchDispatch(String id){
        JogetAPIBuilder builder = new JogetAPIBuilder("https", BASE_URL, Joget_API_PLUGIN);
        builder.appId(APP_ID);
        builder.listId(JConstants.DL_DISPATCH);
        builder.action("list");
        builder.primaryFilter("jobId",id);//for specific job id
        builder.willIncludeImages(true);

        return builder.build().toString();
    }

    /**
     * Items are filtered by job_id_fk, so id is a job id rather than an item id.
     */
    static public String urlFetchDispatchItem(String id){

        JogetAPIBuilder builder = new JogetAPIBuilder("https", BASE_URL, Joget_API_PLUGIN);
        builder.appId(APP_ID);
        builder.listId(JConstants.DL_DISPATCH_ITEM);
        builder.action("list");
        builder.primaryFilter("job_id_fk",id);
        builder.willIncludeImages(true);

        return builder.build().toString();
    }

    static public String urlTransporterLocation(String transporterID){
        JogetAPIBuilder builder = new JogetAPIBuilder("https", BASE_URL, Joget_API_PLUGIN);
        builder.appId(APP_ID);
        builder.listId(JConstants.DL_TRANSPORTER_LOCATION);
        builder.action("list");
        builder.primaryFilter("transporterID",transporterID);
        builder.willIncludeImages(false);

        return builder.build().toString();
    }

    /**
     * Generic form of the fixed method URLs below: the caller supplies the method name, so passing
     * "cud" gives the same URL as urlCUDApi.
     */
    static public String urlDispatchOperation(String method){
        JogetAPIBuilder builder = new JogetAPIBuilder("https", BASE_URL, Joget_CUD_PLUGIN);
        builder.appendQueryParameter("method", method);
        return builder.build().toString();
    }

    /**
     * No filter is set, so the whole support personnel list is requested.
     */
    static public String urlFetchSupportPersonnel(){
        JogetAPIBuilder builder = new JogetAPIBuilder("https", BASE_URL, Joget_API_PLUGIN);
        builder.appId(APP_ID);
        builder.listId(JConstants.DL_SUPPORT_PERSONNEL);
        builder.action("list");
        builder.willIncludeImages(true);

        return builder.build().toString();
    }

    /**
     * Builds a driving-route request from source through order and any stops. With stops, the last
     * stop becomes the destination, and order plus the other stops become optimizable waypoints:
     * stops [A, B] gives destination=B and waypoints=optimize:true|O|A. With no stops, order is
     * the destination. stops must not be null, since size() is read before any other check.
     */
    static public String urlDirections(LatLng source, LatLng order, ArrayList<LatLng> stops){
        String str_origin = "origin=" + source.latitude + ","
                + source.longitude;

        String str_dest;

        if (stops.size() > 0) {
            str_dest = "destination=" + stops.get(stops.size() - 1).latitude + ","
                    + stops.get(stops.size() - 1).longitude;
        } else {
            str_dest = "destination=" + order.latitude + ","
                    + order.longitude;
        }

        String str_waypoints = "";

        if (stops.size() > 0) {
            // optimize:true lets the service reorder the intermediate points; order is added
            // first, then every stop except the last, each followed by a bar.
            str_waypoints = "waypoints=optimize:true|";
            str_waypoints += order.latitude + "," + order.longitude + "|";

            for (int i = 0; i < stops.size() - 1; i++) {
                str_waypoints += stops.get(i).latitude + "," + stops.get(i).longitude + "|";
            }
            // Drops the trailing bar left by the loop; order's entry is always present, so the
            // string is never empty here.
            str_waypoints = str_waypoints.substring(0,str_waypoints.length()-1);
        } else {
            str_waypoints = "waypoints=" + order.latitude + "," + order.longitude;
        }
        String sensor = "sensor=false";
        String mode = "mode=driving";
        String parameters = str_origin + "&" + str_dest + "&" + str_waypoints + "&" + mode
                + "&" + sensor;
        String output = "json";

        String url = "https://maps.googleapis.com/maps/api/directions/";
        // When the directions.server system property is set, it replaces the default host and the
        // path stays the same.
        if (System.getProperty("directions.server") != null)
            url = "https://" + System.getProperty("directions.server") + "/maps/api/directions/";
        // Without drop-offs the pickup is the destination, so no waypoints are sent
        if(stops.size() > 0)
            url += output+"?"+parameters;
        else
            url += output+"?"+str_origin + "&" + str_dest + "&" + mode + "&" + sensor;
        return url;
    }

    static public String urlCUDApi(){
        JogetAPIBuilder builder = new JogetAPIBuilder("https", BASE_URL, Joget_CUD_PLUGIN);
        builder.appendQueryParameter("method","cud");
        return builder.build().toString();
    }

    static public String urlDispatchRequest(){
        JogetAPIBuilder builder = new JogetAPIBuilder("https", BASE_URL, Joget_CUD_PLUGIN);
        builder.appendQueryParameter("method","CreateJob");
        return builder.build().toString();
    }

    static public String urlSubmitDispatchItem(){
        JogetAPIBuilder builder = new JogetAPIBuilder("https", BASE_URL, Joget_CUD_PLUGIN);
        builder.appendQueryParameter("method","CreateJobItem");
        return builder.build().toString();
    }

    static public String urlDriverIsOnJob(){
        JogetAPIBuilder builder = new JogetAPIBuilder("https", BASE_URL, Joget_CUD_PLUGIN);
        builder.appendQueryParameter("method","CreateOnDutyTransporter");
        return builder.build().toString();
    }

    static public String urlPaymentTransaction(){
        JogetAPIBuilder builder = new JogetAPIBuilder("https", BASE_URL, Joget_CUD_PLUGIN);
        builder.appendQueryParameter("method","PaytmParameters");
        return builder.build().toString();
    }

    /**
     * Unlike the list fetches, the job id travels as its own query parameter next to the method
     * name.
     */
    static public String urlFetchJob(String id){
        JogetAPIBuilder builder = new JogetAPIBuilder("https", BASE_URL, Joget_CUD_PLUGIN);
        builder.appendQueryParameter("method","GetJobInfoByCustomerId");
        builder.appendQueryParameter("jobId",id);
        return builder.build().toString();
    }

    static public String urlFetchAllJobs(String transporterId) {
        JogetAPIBuilder builder = new JogetAPIBuilder("https", BASE_URL, Joget_CUD_PLUGIN);
        builder.appendQueryParameter("method", "JobDetailsByTransporterId");
        builder.appendQueryParameter("transporterId", transporterId);
        return builder.build().toString();
    }
}
