/*
 * LiveData observer that calls queryPurchases on its repository each time it is notified with
 * true; false values do nothing.
 */
package app.billing;

import androidx.lifecycle.Observer;

public final class UnlockObserver implements Observer {
    public final BillingRepository repository;

    public UnlockObserver(BillingRepository billingRepository) {
        this.repository = billingRepository;
    }

    @Override
    public final void onChanged(Object obj) {
        if (((Boolean) obj).booleanValue()) {
            this.repository.queryPurchases();
        }
    }
}
