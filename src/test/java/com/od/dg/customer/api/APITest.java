/*
 * Checks how API builds list URLs from the joget.server system property and a filter value, and
 * that a null id is written into the query as the text null.
 */
package com.od.dg.customer.api;

import android.net.Uri;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class APITest {

    @After
    public void clearSetting() {
        // Cleared after every test so later tests build URLs without this server setting.
        System.clearProperty("joget.server");
    }

    @Test
    public void listUrlPointsAtTheConfiguredServerWithTheFilterValue() {
        System.setProperty("joget.server", "127.0.0.1:18080");

        Uri url = Uri.parse(API.urlFetchCustomer("9876543210"));

        assertEquals("https", url.getScheme());
        assertEquals("127.0.0.1:18080", url.getEncodedAuthority());
        assertEquals(JConstants.DL_CUSTOMER, url.getQueryParameter("listId"));
        assertEquals("9876543210", url.getQueryParameter("filter1Value"));
    }

    @Test
    public void aMissingIdIsWrittenAsNullSoTransporterSkipsTheFetch() {
        assertTrue(API.urlFetchTransporter(null).contains("filter1Value=null"));
    }
}
