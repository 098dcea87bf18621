package app.binder;

import android.os.IInterface;
import android.os.Parcel;

public final class ParcelHelper {
    /**
     * Writes the interface's binder, or a null binder for a null interface.
     */
    public static void writeStrongInterface(Parcel data, IInterface value) {
        data.writeStrongBinder(value == null ? null : value.asBinder());
    }
}
