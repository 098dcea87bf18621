/*
 * Receives the acknowledgement result and ignores it; handlePurchases never waits on it.
 */
package app.billing;

import a2.b_2;

import com.android.billingclient.api.BillingResult;

public final class PurchaseAcknowledgeListener implements b_2 {
    @Override
    public final void a(BillingResult billingResult) {
    }
}
