// Stand-in for the Google Mobile Ads client switches; loading in the background is off.
package adclient;

public final class Switches {
    public static final Switch backgroundLoading = new Switch(Boolean.FALSE);
}
