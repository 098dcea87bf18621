// Stand-in for the Google Mobile Ads client side of INativeCustomTemplateAd.
package ads.internal.client;

import android.os.IBinder;
import android.os.Parcel;

public final class NativeCustomTemplateAdProxy extends BinderProxy implements NativeCustomTemplateAd {
    public NativeCustomTemplateAdProxy(IBinder remote) {
        super(remote, "com.google.android.gms.ads.internal.formats.client.INativeCustomTemplateAd");
    }

    @Override
    public String getCustomTemplateId() {
        Parcel reply = transactWithReply(obtainRequest(), 1);
        String id = reply.readString();
        reply.recycle();
        return id;
    }
}
