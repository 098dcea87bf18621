/*
 * Declares three boolean flags, each with a string key and a false default.
 */
package ads.internal.client;

public final class AdsFeatureFlags {
    public static final AdsFlag disableFlagSharedPrefListener = AdsFlag.ofBoolean("gads:disable_flag_shared_pref_listener:enabled", false);
    public static final AdsFlag readLocalFlags = AdsFlag.ofBoolean("gads:read_local_flags:enabled", false);
    public static final AdsFlag readLocalFlagsCld = AdsFlag.ofBoolean("gads:read_local_flags_cld:enabled", false);
}
