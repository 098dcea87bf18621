/*
 * Provides a Clock reading System.currentTimeMillis, which jumps when the device time is changed,
 * unlike elapsed realtime.
 */
package app.time;

import javax.inject.Provider;

/**
 * Wall-clock time in milliseconds since the epoch.
 */
public final class WallClockProvider implements Provider<Clock> {
    @Override
    public Clock get() {
        return System::currentTimeMillis;
    }

    public static final class InstanceHolder {
        public static final WallClockProvider INSTANCE = new WallClockProvider();
    }
}
