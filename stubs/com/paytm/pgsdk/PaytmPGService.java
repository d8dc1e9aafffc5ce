// Stand-in for com.paytm.pgsdk.PaytmPGService (Paytm All-in-One Android SDK). Paytm is a billing
// service and no payment can be taken here: every transaction answers unpaid, with exactly one
// onTransactionResponse on the main thread whose STATUS is TXN_FAILURE. Only a test can make a
// payment succeed, by putting its own subclass in `service` from this package.
package com.paytm.pgsdk;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class PaytmPGService {
    static PaytmPGService service = new PaytmPGService();

    PaytmOrder order;

    PaytmPGService() {
    }

    public static PaytmPGService getProductionService() {
        return service;
    }

    public void initialize(PaytmOrder order, PaytmClientCertificate certificate) {
        this.order = order;
    }

    public void startPaymentTransaction(Context context, boolean hideHeader, boolean sendAllChecksumResponseParamsToPG,
                                        PaytmPaymentTransactionCallback callback) {
        Bundle response = new Bundle();
        response.putString("ORDER_ID", order.params.get("ORDER_ID"));
        response.putString("TXN_AMOUNT", order.params.get("TXN_AMOUNT"));
        response.putString("STATUS", "TXN_FAILURE");
        response.putString("RESPMSG", "Transaction failed: no payment was taken.");
        new Handler(Looper.getMainLooper()).post(() -> callback.onTransactionResponse(response));
    }
}
