// Stand-in for Google Play Billing's AcknowledgePurchaseResponseListener (the library is not served).
package a2;

import com.android.billingclient.api.BillingResult;

public interface b_2 {
    void a(BillingResult billingResult);
}
