// Stand-in for Google Play Billing's internal immutable list (the library is not served).
package com.google.android.gms.internal.play_billing;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class e_2 {

    public static final c_2 b = new c_2();

    private e_2() {
    }

    /** An unmodifiable copy of the list. */
    public static List o(ArrayList list) {
        return Collections.unmodifiableList(new ArrayList(list));
    }
}
