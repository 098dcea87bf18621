// Stand-in for Google Play Billing's AcknowledgePurchaseParams (the library is not served).
package a2;

public final class a_2 {
    /** The purchase token. */
    public String a;
}
