// Stand-in for the Google Mobile Ads creator that reads AdParcelData back from a parcel.
package ads.internal.client;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.ParcelReader;

public final class AdParcelDataCreator implements Parcelable.Creator<AdParcelData> {
    @Override
    public AdParcelData createFromParcel(Parcel in) {
        int end = ParcelReader.readHeaderEnd(in);
        String name = null;
        String label = null;
        boolean enabled = false;
        int count = 0;
        while (in.dataPosition() < end) {
            int header = in.readInt();
            switch ((char) header) {
                case 1:
                    name = ParcelReader.readString(in, header);
                    break;
                case 2:
                    enabled = ParcelReader.readInt(in, header) != 0;
                    break;
                case 3:
                    count = ParcelReader.readInt(in, header);
                    break;
                case 4:
                    label = ParcelReader.readString(in, header);
                    break;
                default:
                    ParcelReader.skipUnknownField(in, header);
            }
        }
        ParcelReader.finishHeader(in, end);
        return new AdParcelData(count, name, label, enabled);
    }

    @Override
    public AdParcelData[] newArray(int size) {
        return new AdParcelData[size];
    }
}
