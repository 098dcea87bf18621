// Stand-in for Google Play Billing's BillingResult (the library is not served).
package com.android.billingclient.api;

public final class BillingResult {

    /** The response code: 0 OK, -1 service disconnected, -2 not supported, 3 unavailable, 4 item unavailable, 5 developer error. */
    public final int a;

    public BillingResult(int responseCode) {
        this.a = responseCode;
    }
}
