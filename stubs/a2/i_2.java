// Stand-in for Google Play Billing's PurchasesResponseListener (the library is not served).
package a2;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import java.util.List;

public interface i_2 {
    void a(BillingResult billingResult, List<Purchase> purchases);
}
