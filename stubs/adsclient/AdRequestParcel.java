// Stand-in for the Google Mobile Ads AdRequestParcel (an ad request sent across a binder).
package adsclient;

import android.os.Bundle;
import android.os.Parcel;

import parcelio.ParcelableBase;

public final class AdRequestParcel extends ParcelableBase {
    public final Bundle extras;

    public AdRequestParcel(Bundle extras) {
        this.extras = extras;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeBundle(extras);
    }
}
