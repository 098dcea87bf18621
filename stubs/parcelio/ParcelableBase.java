// Stand-in for the Play services AbstractSafeParcelable (a Parcelable written field by field).
package parcelio;

import android.os.Parcelable;

public abstract class ParcelableBase implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }
}
