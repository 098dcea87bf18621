// Stand-in for Google Play Billing's BillingClient implementation: it binds only to a Play Store billing service, whose answers the query tasks give at once (the library is not served).
package a2;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.BillingResult;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

public final class d extends c_2 {

    /** Connection state: 0 disconnected, 1 connecting, 2 connected, 3 closed. */
    public volatile int a;
    /** The billing library version handed to the service. */
    public final String b = "stand-in";
    public final Context e;
    public final t_2 f = new t_2();
    public s_2 h;
    public final j_2 purchasesListener;
    /** Acknowledging purchases is supported by the connected service. */
    public boolean l;
    /** Querying product details is supported by the connected service. */
    public boolean p;

    public d(Context context) {
        this(context, null);
    }

    public d(Context context, j_2 listener) {
        this.e = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.purchasesListener = listener;
    }

    /** Ready: connected to the billing service. */
    public boolean a() {
        return a == 2;
    }

    public Handler b() {
        return new Handler(Looper.getMainLooper());
    }

    /** The result that a call gets in the present connection state. */
    public BillingResult d() {
        return a == 2 ? com.android.billingclient.api.b_2.c : com.android.billingclient.api.b_2.j;
    }

    /** Runs the task at once. It posts its answer to the main thread, so no timeout is due. */
    public Future<?> f(Callable<?> task, long timeoutMillis, Runnable onTimeout, Handler handler) {
        FutureTask<?> future = new FutureTask<>(task);
        future.run();
        return future;
    }

    /** No purchase screen opens and no purchase is reported, so the app stays unpaid. */
    public BillingResult launchBillingFlow(Activity activity, ProductDetails productDetails) {
        return d();
    }
}
