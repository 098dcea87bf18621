// Stand-in for Google Play Billing's internal list iterator marker (the library is not served).
package com.google.android.gms.internal.play_billing;

public final class c_2 {
}
