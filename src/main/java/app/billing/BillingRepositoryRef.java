/*
 * Receives a BillingResult setup outcome. The repository constructor hands it, with the client, to
 * the connection object it binds, and it updates premiumUnlocked.
 */
package app.billing;

import a2.e_2;

import com.android.billingclient.api.BillingResult;

public final class BillingRepositoryRef implements e_2 {
    public final BillingRepository repository;

    public BillingRepositoryRef(BillingRepository billingRepository) {
        this.repository = billingRepository;
    }

    @Override
    public final void a(BillingResult billingResult) {
        // premiumUnlocked turns true only when the setup result's code is 0.
        if (billingResult.a == 0) {
            this.repository.premiumUnlocked.setValue(Boolean.TRUE);
        }
    }
}
