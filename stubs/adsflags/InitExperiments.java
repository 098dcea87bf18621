// Stand-in for the Google Mobile Ads initialisation experiments; both are off, so initialisation runs on the calling thread.
package adsflags;

public final class InitExperiments {
    public static final Experiment backgroundInit = new Experiment(Boolean.FALSE);
    public static final Experiment parallelInit = new Experiment(Boolean.FALSE);
}
