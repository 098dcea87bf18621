// Stand-in for the Google Mobile Ads configuration; no server configuration is fetched, so every flag reads its default.
package adsclient;

import ads.internal.client.AdsFlag;

public final class AdsConfig {
    public static final AdsConfig instance = new AdsConfig();

    public final Flags flags = new Flags();

    public static final class Flags {
        public Object get(AdsFlag flag) {
            return flag.defaultValue;
        }
    }
}
