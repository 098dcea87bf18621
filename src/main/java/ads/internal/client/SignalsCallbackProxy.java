/*
 * Binds a remote binder to the signals callback descriptor; it declares no calls of its own.
 */
package ads.internal.client;

import android.os.IBinder;

public final class SignalsCallbackProxy extends BinderProxy implements SignalsCallback {
    public SignalsCallbackProxy(IBinder remote) {
        super(remote, "com.google.android.gms.ads.internal.mediation.client.rtb.ISignalsCallback");
    }
}
