package com.od.dg.customer.api;

import com.google.gson.Gson;

/**
 * Reply of the generic "cud" method; it has the same shape as a DispatchResponse.
 */
public class JogetCURDResponse extends DispatchResponse {

    @Override
    public JogetCURDResponse parseResponse(String string) {
        return new Gson().fromJson(string, JogetCURDResponse.class);
    }
}
