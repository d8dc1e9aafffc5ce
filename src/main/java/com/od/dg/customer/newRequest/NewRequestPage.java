/*
 * Contract for one step of the new-request flow: check its input, then store it.
 */
package com.od.dg.customer.newRequest;

public interface NewRequestPage {
    boolean validate();
    void save();
}
