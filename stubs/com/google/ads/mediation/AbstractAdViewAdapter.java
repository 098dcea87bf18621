// Stand-in for the Google Mobile Ads AbstractAdViewAdapter (base of the AdMob mediation adapters).
package com.google.ads.mediation;

public abstract class AbstractAdViewAdapter {
}
