// Stand-in for Google Play Billing's ProductDetailsResponseListener (the library is not served).
package a2;

import com.android.billingclient.api.BillingResult;

import java.util.ArrayList;

public interface h_2 {
    void a(BillingResult billingResult, ArrayList productDetailsList);
}
