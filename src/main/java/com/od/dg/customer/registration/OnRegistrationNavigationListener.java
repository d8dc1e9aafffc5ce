package com.od.dg.customer.registration;

import android.view.View;

import com.od.dg.customer.model.Customer;

/**
 * Listener in the activity to handle registration page navigation events
 *
 */
public interface OnRegistrationNavigationListener {
    /**
     * The draft customer that both pages bind to and validate.
     */
    Customer getCurCustomer();
    void gotoNextPage(View view);
    void gotoPreviousPage(View view);
    void loadImage(View view);
}
