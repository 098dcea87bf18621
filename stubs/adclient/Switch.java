// Stand-in for a Google Mobile Ads client switch (a setting fixed when the SDK is built).
package adclient;

public final class Switch {
    public final Object defaultValue;

    public Switch(Object defaultValue) {
        this.defaultValue = defaultValue;
    }

    public Object value() {
        return defaultValue;
    }
}
