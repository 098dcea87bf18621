package app.billing;

import a2.e_2;

/**
 * Given to the connection listener made during setup. It holds only the repository.
 */
public final class BillingRepositoryRef implements e_2 {
    public final BillingRepository repository;

    public BillingRepositoryRef(BillingRepository billingRepository) {
        this.repository = billingRepository;
    }
}
