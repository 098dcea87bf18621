package app.billingstate;

import java.util.HashMap;

/**
 * A purchases result: state 1 initial, 2 queried, 3 query failed; purchaseStates maps each
 * product id to 1 (purchased) or 2 (pending).
 */
public class PurchasesUpdate {

    public int state;
    public HashMap<String, Integer> purchaseStates;

    public HashMap<String, Integer> getPurchasesState() {
        return purchaseStates;
    }

}
