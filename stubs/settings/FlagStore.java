// Stand-in for the Google Mobile Ads flag store; no server configuration is fetched, so every flag reads its default.
package settings;

import ads.internal.client.AdsFlag;

public final class FlagStore {
    public static final FlagStore instance = new FlagStore();

    public final Reader reader = new Reader();

    public static final class Reader {
        public Object read(AdsFlag flag) {
            return flag.defaultValue;
        }
    }
}
