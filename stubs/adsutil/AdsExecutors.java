// Stand-in for the Google Mobile Ads executors.
package adsutil;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class AdsExecutors {
    public static final Executor background = Executors.newSingleThreadExecutor();
    public static final Executor parallel = Executors.newCachedThreadPool();
}
