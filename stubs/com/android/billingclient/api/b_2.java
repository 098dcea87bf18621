// Stand-in for Google Play Billing's table of shared BillingResults (the library is not served).
package com.android.billingclient.api;

public final class b_2 {

    public static final BillingResult i = new BillingResult(0);
    public static final BillingResult j = new BillingResult(-1);
    public static final BillingResult b = new BillingResult(-2);
    public static final BillingResult o = new BillingResult(-2);
    public static final BillingResult c = new BillingResult(3);
    public static final BillingResult d = new BillingResult(5);
    public static final BillingResult e = new BillingResult(5);
    public static final BillingResult g = new BillingResult(5);

    private b_2() {
    }
}
