/*
 * Holds the callback types for delivering a parsed result or an exception.
 */
package com.od.dg.customer.api;

public class JogetResponse<T> {
    public interface Listener<T> {
        void onResponse(T response);
    }

    public interface ErrorListener {
        void onErrorResponse(Exception error);
    }
}
