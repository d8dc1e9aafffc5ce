// Stand-in for com.paytm.pgsdk.PaytmClientCertificate (Paytm All-in-One Android SDK): the client
// certificate PaytmPGService.initialize may take; the app passes none.
package com.paytm.pgsdk;

public class PaytmClientCertificate {
}
