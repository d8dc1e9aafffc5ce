/*
 * Callbacks a request step uses to reach the shared draft dispatch, move between pages, and add or
 * open packages.
 */
package com.od.dg.customer.newRequest;

import android.view.View;

import com.od.dg.customer.model.Dispatch;
import com.od.dg.customer.model.DispatchItem;

public interface OnNewRequestNavigationListener {
    Dispatch getTempDispatch();

    void gotoNextPage(View view);
    void gotoPreviousPage(View view);

    void addNewPackage(View view);
    void showPackage(DispatchItem dispatchItem);
}
