/*
 * Contract that the wizard's page fragments use to reach their host: navigation for the buttons,
 * the shared item being edited and the current mode.
 */
package com.od.dg.customer.newPackage;

import android.view.View;

import com.od.dg.customer.model.DispatchItem;

public interface OnNewPackageNavigationListener {

    void gotoNextPage(View view);
    void gotoPreviousPage(View view);

    DispatchItem getTempDispatchItem();

    AddPackageActivity.NewPackageViewMode getViewMode();

}
