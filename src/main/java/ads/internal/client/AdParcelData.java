/*
 * Carries four immutable values and serializes them into a Parcel as one headed object whose
 * fields are tagged with ids 1 to 4.
 */
package ads.internal.client;

import android.os.Parcel;
import android.os.Parcelable;

import parcelio.ParcelableBase;
import safeparcel.ParcelReader;
import support.ParcelWriter;

public final class AdParcelData extends ParcelableBase {
    public static final Parcelable.Creator<AdParcelData> CREATOR = new AdParcelDataCreator();
    public final boolean enabled;
    public final String label;
    public final int count;
    public final String name;

    public AdParcelData(int count, String name, String label, boolean enabled) {
        this.name = name;
        this.enabled = enabled;
        this.count = count;
        this.label = label;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // beginHeader returns the position that finishHeader needs to close the object. The tags
        // are 1 name, 2 enabled, 3 count and 4 label, so a reader must use these ids, which differ
        // from the constructor's argument order.
        int header = ParcelWriter.beginHeader(parcel, ParcelReader.OBJECT_HEADER);
        ParcelWriter.writeString(parcel, 1, this.name);
        ParcelWriter.writeBoolean(parcel, 2, this.enabled);
        ParcelWriter.writeInt(parcel, 3, this.count);
        ParcelWriter.writeString(parcel, 4, this.label);
        ParcelWriter.finishHeader(parcel, header);
    }
}
