/*
 * Provides a Clock backed by elapsedRealtime, which keeps counting through deep sleep and doesn't
 * move when the user changes the device time.
 */
package app.time;

import android.os.SystemClock;

import javax.inject.Provider;

/**
 * Milliseconds since boot, sleep included.
 */
public final class UptimeClockProvider implements Provider<Clock> {
    @Override
    public Clock get() {
        return SystemClock::elapsedRealtime;
    }

    public static final class InstanceHolder {
        public static final UptimeClockProvider INSTANCE = new UptimeClockProvider();
    }
}
