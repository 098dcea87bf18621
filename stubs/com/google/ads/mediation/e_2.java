// Stand-in for the Google Mobile Ads adapter's native ad listener: the adapter and the listener it reports to.
package com.google.ads.mediation;

public final class e_2 {
    public final AbstractAdViewAdapter a;
    public final Object b;

    public e_2(AbstractAdViewAdapter a, Object b) {
        this.a = a;
        this.b = b;
    }
}
