/*
 * Wraps a plain string so that it can be shown as a spinner row.
 */
package com.od.dg.customer.model;

public class SpinnableString implements Spinnable {

    private final String title;

    public SpinnableString(String title) {
        this.title = title;
    }

    @Override
    public String getTitle() {
        return title;
    }
}
