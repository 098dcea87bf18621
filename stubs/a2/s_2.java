// Stand-in for Google Play Billing's service connection: no billing protocol is spoken, so a bound service is let go (the library is not served).
package a2;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.google.android.gms.internal.play_billing.p_2;

public final class s_2 implements ServiceConnection {

    public final d client;
    public final e_2 listener;

    public s_2(d client, e_2 listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        p_2.e("BillingClient", "Billing service protocol is not available in this build.");
        client.e.unbindService(this);
        client.a = 0;
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        client.a = 0;
    }
}
