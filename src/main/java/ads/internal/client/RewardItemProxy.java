/*
 * Reads a reward's type and amount from a remote object with one Binder transaction per value:
 * code 1 for the type and code 2 for the amount.
 */
package ads.internal.client;

import android.os.IBinder;
import android.os.Parcel;

public final class RewardItemProxy extends BinderProxy implements RewardItem {
    public RewardItemProxy(IBinder impl) {
        super(impl, "com.google.android.gms.ads.internal.rewarded.client.IRewardItem");
    }

    @Override
    public final String getType() {
        Parcel reply = transactWithReply(obtainRequest(), 1);
        // The value is read before recycle, because the parcel must not be used after it is
        // returned to the pool.
        String type = reply.readString();
        reply.recycle();
        return type;
    }

    @Override
    public final int getAmount() {
        Parcel reply = transactWithReply(obtainRequest(), 2);
        int amount = reply.readInt();
        reply.recycle();
        return amount;
    }
}
