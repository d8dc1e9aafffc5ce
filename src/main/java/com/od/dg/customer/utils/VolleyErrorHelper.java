/*
 * Maps a request exception to text for the user. A timeout and a network failure each get a fixed
 * message. A reply body that parses as a CUD reply with a non-empty error gives that error.
 * Anything else, including exceptions that are not Volley errors, gets the generic server message.
 */
package com.od.dg.customer.utils;

import android.content.Context;

import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.od.dg.customer.api.DispatchResponse;

import java.nio.charset.StandardCharsets;

/**
 * Turns a Volley error into a message for the user.
 */
public class VolleyErrorHelper {

    public static String getMessage(Exception error, Context context) {
        if (error instanceof TimeoutError) {
            return "The server took too long to respond. Please try again.";
        }
        if (error instanceof NetworkError) {
            return "No internet connection. Please check your connection and try again.";
        }
        // Only a VolleyError can carry the server's reply; any other exception goes straight to
        // the generic message.
        NetworkResponse response = error instanceof VolleyError ? ((VolleyError) error).networkResponse : null;
        if (response != null && response.data != null) {
            // The server's own message when the reply is a CUD reply that carries one.
            try {
                String message = new DispatchResponse().parseResponse(new String(response.data, StandardCharsets.UTF_8)).getError();
                if (message != null && !message.isEmpty()) {
                    return message;
                }
            } catch (RuntimeException notACudReply) {
            }
        }
        return "The server could not handle the request. Please try again later.";
    }
}
