/*
 * Carries one push message as six strings (message, job status, job id, transporter id, customer
 * id, negotiation status) and lets it travel between Android components as a Parcelable. It can be
 * built from a key/value payload, from explicit arguments, or back from a Parcel. writeToParcel
 * and the Parcel constructor must use the same field order, or values land in the wrong fields
 * when read back.
 */
package com.od.dg.customer.fcm;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Map;

public class MessageEvent implements Parcelable {
    public String message = "";
    public String jobId = "";
    public String transporterId = "";
    public String customerId = "";
    public String jobStatus = "";
    public String negotiationStatus = "";

    /**
     * Reads the string array in the exact order writeToParcel writes it. The array is sized to six
     * to match the six strings written.
     */
    public MessageEvent(Parcel in) {
        final String[] data = new String [6];

        in.readStringArray(data);
        message = data[0];
        jobStatus = data[1];
        jobId = data[2];
        transporterId = data[3];
        customerId = data[4];
        negotiationStatus = data[5];
    }

    public MessageEvent(String message, String jobStatus, String jobId, String transporterId, String customerId, String negotiationStatus) {
        this.message = message;
        this.jobStatus = jobStatus;
        this.jobId = jobId;
        this.transporterId = transporterId;
        this.customerId= customerId;
        this.negotiationStatus = negotiationStatus;
    }

    /**
     * Only keys present in the map overwrite a field; absent keys keep the empty-string default.
     * For example, {"jobId":"J1"} gives jobId "J1" and every other field "".
     */
    public MessageEvent(Map<String, String> data) {
        if(data.containsKey("message")) this.message = data.get("message");
        if(data.containsKey("jobStatus")) this.jobStatus = data.get("jobStatus");
        if(data.containsKey("jobId")) this.jobId = data.get("jobId");
        if(data.containsKey("transporterId")) this.transporterId = data.get("transporterId");
        if(data.containsKey("negotiationStatus")) this.negotiationStatus = data.get("negotiationStatus");
        if(data.containsKey("customerId")) this.customerId = data.get("customerId");
    }

    @Override
    public String toString() {
        // Only message, status and job id appear in this text; the other three fields are left
        // out.
        return String.format("MESSAGE: %s\nSTATUS:%s\nJOB_ID:%s", message, jobStatus, jobId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringArray(new String[] {message, jobStatus, jobId, transporterId, customerId, negotiationStatus});
    }

    /**
     * The Parcelable framework looks up this static field by the name CREATOR to rebuild
     * instances.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override
        public MessageEvent createFromParcel(Parcel source) {
            return new MessageEvent(source);
        }

        @Override
        public MessageEvent[] newArray(int size) {
            return new MessageEvent[size];
        }
    };
}
