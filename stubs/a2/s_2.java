// Stand-in for Google Play Billing's service connection: once the Play Store billing service is bound, the client is connected and set up (the library is not served).
package a2;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

public final class s_2 implements ServiceConnection {

    public final d client;
    public final e_2 listener;

    public s_2(d client, e_2 listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        client.a = 2;
        client.l = true;
        client.p = true;
        listener.a(com.android.billingclient.api.b_2.i);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        client.a = 0;
    }
}
