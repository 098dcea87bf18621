// Stand-in for Google Play Billing's BillingClientStateListener (the library is not served).
package a2;

public interface e_2 {
}
