// Stand-in for a Google Mobile Ads experiment switch.
package adsflags;

public final class Experiment {
    public final Object defaultValue;

    public Experiment(Object defaultValue) {
        this.defaultValue = defaultValue;
    }

    public Object getValue() {
        return defaultValue;
    }
}
