/*
 * Callbacks that navigation drawer fragments use to ask their host to switch or go back, to call,
 * text or email a profile, and to open job, journey or package views.
 */
package com.od.dg.customer.navigation;

import android.support.v4.app.Fragment;

import com.od.dg.customer.model.Dispatch;
import com.od.dg.customer.model.DispatchItem;
import com.od.dg.customer.model.Profileable;

public interface OnDrawerFragmentsInteractionListener {
    void gotoFragment(MenuType menuType);
    void addNewPackage();
    void gotoPreviousFragment(Fragment fragment);
    void makeCall(Profileable profileable);
    void sendSMS(Profileable profileable);
    void sendEmail(Profileable profileable);
    void showJobDetails(MenuType menuType, Dispatch dispatch);
    void showFullJourney(MenuType menuType, Dispatch dispatch);
    void showPackage(DispatchItem dispatchItem);
}
