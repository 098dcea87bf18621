/*
 * Rebuilds a StringIntParcel from a headed Parcel. It reads a string tagged 2 and an int tagged 3,
 * and skips any other tag.
 */
package ads.internal.client;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.ParcelReader;

public final class StringIntParcelCreator implements Parcelable.Creator<StringIntParcel> {
    @Override
    public final StringIntParcel createFromParcel(Parcel in) {
        // readHeaderEnd returns the end position of this object's data, and fields are read up to
        // that position.
        int end = ParcelReader.readHeaderEnd(in);
        String text = null;
        // Fields absent from the parcel keep these defaults, null and 0.
        int number = 0;
        while (in.dataPosition() < end) {
            int header = in.readInt();
            // The char cast keeps the low 16 bits of the header as the field id, while the full
            // header still goes to each reader.
            char fieldId = (char) header;
            if (fieldId == 2) {
                // If an id repeats, the last value read wins.
                text = ParcelReader.readString(in, header);
            } else if (fieldId != 3) {
                ParcelReader.skipUnknownField(in, header);
            } else {
                number = ParcelReader.readInt(in, header);
            }
        }
        ParcelReader.finishHeader(in, end);
        return new StringIntParcel(text, number);
    }

    @Override
    public final StringIntParcel[] newArray(int size) {
        return new StringIntParcel[size];
    }
}
