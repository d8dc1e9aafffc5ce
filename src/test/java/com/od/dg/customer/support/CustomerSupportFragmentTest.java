/*
 * Opens customer support from the OperationsActivity drawer and checks the personnel list, the
 * dial action and the alert shown when the server is unreachable. openSupport fires the drawer
 * item, list reaches the RecyclerView inside the rrvSupport container, and name reads a row's
 * title.
 */
package com.od.dg.customer.support;

import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.od.dg.customer.R;
import com.od.dg.customer.ServerTestBase;
import com.od.dg.customer.navigation.OperationsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class CustomerSupportFragmentTest extends ServerTestBase {

    private static OperationsActivity openSupport() {
        OperationsActivity activity = Robolectric.buildActivity(OperationsActivity.class).setup().get();
        NavigationView drawer = activity.findViewById(R.id.nav_view);
        // Runs the menu item's action directly, as a tap on it would.
        drawer.getMenu().performIdentifierAction(R.id.nav_customer_support, 0);
        return activity;
    }

    private static RecyclerView list(OperationsActivity activity) {
        ViewGroup support = activity.findViewById(R.id.rrvSupport);
        // Gives null until the support view exists, so waitUntil can keep polling.
        return support == null ? null : (RecyclerView) support.getChildAt(0);
    }

    private static String name(View row) {
        return ((TextView) row.findViewById(R.id.tvSupportName)).getText().toString();
    }

    @Test
    public void theListShowsTheSeededPersonnelAndCallDialsTheChosenOne() {
        logInSeededCustomer();
        OperationsActivity activity = openSupport();
        // The wait ends once both seeded people are shown as rows.
        waitUntil(() -> list(activity) != null && list(activity).getChildCount() == 2);

        assertEquals("Neha Gupta", name(list(activity).getChildAt(0)));
        View row = list(activity).getChildAt(1);
        assertEquals("Arjun Mehta", name(row));
        row.findViewById(R.id.btnCall).performClick();

        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The number is the second row's, which shows that the call button dials the person in its
        // own row.
        assertEquals("tel:9811100002", dial.getDataString());
    }

    @Test
    public void aFetchFromAnUnreachableServerShowsTheAlert() {
        logInSeededCustomer();
        // The server is stopped before support opens, so the fetch fails.
        server.stop();
        openSupport();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);

        assertEquals("Data Sync Error", latestDialogTitle());
        assertEquals("No internet connection. Please check your connection and try again.", latestDialogMessage());
    }
}
