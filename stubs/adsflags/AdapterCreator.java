// Stand-in for the Google Mobile Ads mediation adapter creator; the stand-in SDK has no mediation adapters.
package adsflags;

public final class AdapterCreator {
}
