package ads.internal.client;

/**
 * Typed flag lookups by key, each taking a fallback value and returning a boxed result.
 */
public interface FlagProvider {
    Double getDouble(String key, double defaultValue);

    Long getLong(String key, long defaultValue);

    String getString(String key, String defaultValue);

    Boolean getBoolean(String key, boolean defaultValue);
}
