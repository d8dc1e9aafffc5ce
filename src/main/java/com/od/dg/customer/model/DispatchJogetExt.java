/*
 * Wraps a Dispatch so that a job can be sent as a Joget form object for the all-jobs table.
 * Instances come only from getInstance and start in mode NONE. Only NEW_DISPATCH yields an
 * operation and field list; the other modes give a null operation and an empty list. No images are
 * sent, and rows are keyed by the dispatch's jobId.
 */
package com.od.dg.customer.model;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import io.realm.RealmObject;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DispatchJogetExt implements JogetFormObject {

    public enum CUDMode {
        NONE,
        NEW_DISPATCH,
        PROVISIONAL_ACCEPT,
        ACCEPTED,
        ONTHEWAY
    }
    /**
     * Must be set to NEW_DISPATCH by the caller before a create request carries any data.
     */
    public CUDMode jogetCUDMode;
    private Dispatch dispatch;

    private DispatchJogetExt() {
        jogetCUDMode = CUDMode.NONE;
    }

    public static DispatchJogetExt getInstance(Dispatch dispatch) {
        DispatchJogetExt extension = new DispatchJogetExt();
        extension.dispatch = dispatch;
        return extension;
    }

    @Override
    public String jogetTableName() {
        return "app_fd_dg_all_jobs";
    }

    @Override
    public String curdOperation() {
        // PROVISIONAL_ACCEPT, ACCEPTED and ONTHEWAY fall through to null here, just like NONE.
        return (jogetCUDMode == CUDMode.NEW_DISPATCH ? "Create"
                : null);
    }

    @Override
    public JsonArray jogetDataProperties() {
        JsonArray jogetProperties = new JsonArray();
        if (jogetCUDMode == CUDMode.NEW_DISPATCH) {
            jogetProperties.add(JogetSerializer.jogetProperty("customerId", dispatch.customerId));
            jogetProperties.add(JogetSerializer.jogetProperty("vehicleType", dispatch.vehicleType));
            jogetProperties.add(JogetSerializer.jogetProperty("vehicleBody", dispatch.vehicleBody));
            jogetProperties.add(JogetSerializer.jogetProperty("pickUpName", dispatch.pickUpName));
            // Coordinates are sent as strings made by Double.toString.
            jogetProperties.add(JogetSerializer.jogetProperty("pickUpLatitude", Double.toString(dispatch.pickUpLatitude)));
            jogetProperties.add(JogetSerializer.jogetProperty("pickUpLongitude", Double.toString(dispatch.pickUpLongitude)));
            jogetProperties.add(JogetSerializer.jogetProperty("pickUpAddress", dispatch.pickUpAddress));
            jogetProperties.add(JogetSerializer.jogetProperty("pickUpFullAddress", dispatch.pickUpFullAddress));
            // The date is sent as month, day and four-digit year separated by slashes; a null date
            // is sent as an empty string.
            jogetProperties.add(JogetSerializer.jogetProperty("pickUpDate", formattedDate(dispatch.pickUpDate)));
            jogetProperties.add(JogetSerializer.jogetProperty("pickUpTime", dispatch.pickUpTime));
            jogetProperties.add(JogetSerializer.jogetProperty("status", dispatch.status));
        }

        return jogetProperties;
    }

    @Override
    public JsonArray jogetImageProperties() {
        return null;
    }

    @Override
    public JsonObject getUpdateKey() {
        return JogetSerializer.jogetProperty("jobId", dispatch.jobId);
    }

    @Override
    public String toJSON() throws ClassNotFoundException {
        // Fields declared by RealmObject are skipped, and the registered JogetSerializer decides
        // the shape of the output.
        Gson gson = new GsonBuilder().setExclusionStrategies(new ExclusionStrategy() {
            @Override
            public boolean shouldSkipField(FieldAttributes f) {
                return (f.getDeclaringClass().equals(RealmObject.class));
            }

            @Override
            public boolean shouldSkipClass(Class<?> clazz) {
                return false;
            }
        }).registerTypeAdapter(getClass(), new JogetSerializer()).create();
        return gson.toJson(this);
    }

    private String formattedDate(Date date) {
        String strDate = "";
        if (date != null) {
            SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yyyy");
            strDate = formatter.format(date);
        }
        return strDate;
    }
}
