/*
 * Contract for parsed write-call responses: parse text, report success, expose errors as text or
 * an exception.
 */
package com.od.dg.customer.api;

public abstract class CUDResponse {

    public abstract CUDResponse parseResponse(String string);
    abstract public boolean isSuccess();
    abstract public String getError();
    abstract public Exception getErrorAsException();

}
