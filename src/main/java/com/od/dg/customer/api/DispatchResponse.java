/*
 * Gson maps the write-call reply onto the public fields; parseResponse returns a new instance and
 * leaves the receiver untouched.
 */
package com.od.dg.customer.api;

import com.google.gson.Gson;

/**
 * Helper class to map the server response to matching dto object.
 */

public class DispatchResponse extends CUDResponse {

    @Override
    public DispatchResponse parseResponse(String string) {
        Gson gson = new Gson();
        return gson.fromJson(string, DispatchResponse.class);
    }

    public String status;

    @Override
    public boolean isSuccess() {
        // The match on SUCCESS is case-sensitive, so any other status, including lowercase, counts
        // as failure.
        return status.equals("SUCCESS");
    }

    @Override
    public String getError(){
        // Prefers error, and falls back to errorMessage when error is null or empty.
        return (error == null || error.isEmpty()) ? errorMessage : error;
    }

    @Override
    public Exception getErrorAsException(){
        return new Exception(getError());
    }

    public String successMessage;
    public String jobId;
    public String systemSelectedTransporters;
    public String errorMessage;
    public String error;
}
