// Stand-in for Google Play Billing's internal empty immutable list (the library is not served).
package com.google.android.gms.internal.play_billing;

import java.util.Collections;
import java.util.List;

public final class i_2 {

    public static final List e = Collections.emptyList();

    private i_2() {
    }
}
