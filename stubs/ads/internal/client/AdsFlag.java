// Stand-in for the Google Mobile Ads SDK flag (a named setting with its type and default value).
package ads.internal.client;

public final class AdsFlag {
    public static final int TYPE_BOOLEAN = 0;
    public static final int TYPE_STRING = 1;

    public final int type;
    public final Object defaultValue;
    public final String key;

    public AdsFlag(int type, Object defaultValue, String key) {
        this.type = type;
        this.defaultValue = defaultValue;
        this.key = key;
    }

    public static AdsFlag ofBoolean(String key, boolean defaultValue) {
        return new AdsFlag(TYPE_BOOLEAN, defaultValue, key);
    }

    public static AdsFlag ofString(String key, String defaultValue) {
        return new AdsFlag(TYPE_STRING, defaultValue, key);
    }
}
