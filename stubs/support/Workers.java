// Stand-in for the Google Mobile Ads background executor.
package support;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class Workers {
    public static final Executor background = Executors.newSingleThreadExecutor();
}
