/*
 * Declares six flags, each with a string key and a default: two strings, two booleans, and one
 * long and one double built directly with the constructor.
 */
package ads.internal.client;

public final class AdsFlagConfig {
    public static final AdsFlag dynamiteLoadFailSampleRate = new AdsFlag(2, 10000L, "gads:dynamite_load:fail:sample_rate");
    /**
     * The multiplier default is kept as the string "1.0", not as a number.
     */
    public static final AdsFlag publicBetaTrafficMultiplier = AdsFlag.ofString("gads:public_beta:traffic_multiplier", "1.0");
    public static final AdsFlag crashReportClassPrefix = AdsFlag.ofString("gads:sdk_crash_report_class_prefix", "com.google.");
    public static final AdsFlag crashReportEnabled = AdsFlag.ofBoolean("gads:sdk_crash_report_enabled", false);
    public static final AdsFlag crashReportFullStacktrace = AdsFlag.ofBoolean("gads:sdk_crash_report_full_stacktrace", false);
    public static final AdsFlag trappedExceptionSampleRate = new AdsFlag(3, 0.01d, "gads:trapped_exception_sample_rate");
}
