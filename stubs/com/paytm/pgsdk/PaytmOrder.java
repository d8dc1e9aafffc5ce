// Stand-in for com.paytm.pgsdk.PaytmOrder (Paytm All-in-One Android SDK): the order parameters.
package com.paytm.pgsdk;

import java.util.Map;

public class PaytmOrder {
    final Map<String, String> params;

    public PaytmOrder(Map<String, String> params) {
        this.params = params;
    }
}
