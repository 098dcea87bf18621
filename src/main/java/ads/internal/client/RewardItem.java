package ads.internal.client;

import android.os.IInterface;

/**
 * Binder interface exposing a reward's type string and amount.
 */
public interface RewardItem extends IInterface {
    int getAmount();

    String getType();
}
