// Stand-in for Google Play Billing's PurchasesUpdatedListener (the library is not served).
package a2;

public interface j_2 {
}
