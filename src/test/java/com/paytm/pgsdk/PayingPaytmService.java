package com.paytm.pgsdk;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

/**
 * Test seam: a Paytm service that takes every payment (STATUS TXN_SUCCESS), put in place of the stand-in, which
 * always answers unpaid.
 */
public class PayingPaytmService extends PaytmPGService {

    public int payments;

    /** Makes PaytmPGService.getProductionService() answer a paying service; uninstall() puts the stand-in back. */
    public static PayingPaytmService install() {
        PayingPaytmService paying = new PayingPaytmService();
        service = paying;
        return paying;
    }

    public static void uninstall() {
        service = new PaytmPGService();
    }

    @Override
    public void startPaymentTransaction(Context context, boolean hideHeader, boolean sendAllChecksumResponseParamsToPG,
                                        PaytmPaymentTransactionCallback callback) {
        payments++;
        Bundle response = new Bundle();
        response.putString("ORDER_ID", order.params.get("ORDER_ID"));
        response.putString("TXN_AMOUNT", order.params.get("TXN_AMOUNT"));
        response.putString("STATUS", "TXN_SUCCESS");
        new Handler(Looper.getMainLooper()).post(() -> callback.onTransactionResponse(response));
    }
}
