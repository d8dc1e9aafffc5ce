package com.od.dg.customer.model;

/**
 * A row of a spinner.
 */
public interface Spinnable {
    String getTitle();
}
