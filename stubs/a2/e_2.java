// Stand-in for Google Play Billing's BillingClientStateListener (the library is not served).
package a2;

import com.android.billingclient.api.BillingResult;

public interface e_2 {
    /** Setup of the billing connection finished with this result. */
    void a(BillingResult billingResult);
}
