/*
 * Parcelable view state that carries a string-keyed map of bundles alongside the parent saved
 * state. writeToParcel writes the super state, then the entry count, then the keys and bundles as
 * parallel arrays. The parcel constructor reads them back in that exact order and rebuilds the
 * map. CREATOR passes on the class loader when one is given.
 */
package app.savedstate;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.collection.SimpleArrayMap;

import androidx.customview.view.AbsSavedState;

public final class ExtendableSavedState extends AbsSavedState {
    public static final Parcelable.Creator<ExtendableSavedState> CREATOR = new ExtendableSavedStateCreator();

    public final SimpleArrayMap<String, Bundle> states;

    @Override
    public final String toString() {
        return "ExtendableSavedState{" + Integer.toHexString(System.identityHashCode(this)) + " states=" + this.states + "}";
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // The super state goes first because the AbsSavedState constructor reads it before
        // anything else.
        out.writeParcelable(getSuperState(), flags);
        SimpleArrayMap<String, Bundle> map = this.states;
        int n = map.size();
        out.writeInt(n);
        String[] keys = new String[n];
        Bundle[] states = new Bundle[n];
        // Copies the map into parallel arrays by index. For example, {a→b1, b→b2} is written as
        // count 2, keys [a, b] and states [b1, b2].
        for (int i = 0; i < n; i++) {
            keys[i] = map.keyAt(i);
            states[i] = map.valueAt(i);
        }
        out.writeStringArray(keys);
        out.writeTypedArray(states, 0);
    }

    public ExtendableSavedState(Parcel in, ClassLoader loader) {
        super(in, loader);
        // Both arrays are sized from the stored count so they match the lengths written, and entry
        // i pairs keys[i] with states[i].
        int size = in.readInt();
        String[] keys = new String[size];
        in.readStringArray(keys);
        Bundle[] states = new Bundle[size];
        in.readTypedArray(states, Bundle.CREATOR);
        this.states = new SimpleArrayMap<>(size);
        for (int i = 0; i < size; i++) {
            this.states.put(keys[i], states[i]);
        }
    }

    public static class ExtendableSavedStateCreator implements Parcelable.ClassLoaderCreator {
        @Override
        public final Object[] newArray(int size) {
            return new ExtendableSavedState[size];
        }

        @Override
        public final Object createFromParcel(Parcel in) {
            // Without a loader, null is passed on to the superclass constructor.
            return new ExtendableSavedState(in, null);
        }

        @Override
        public final Object createFromParcel(Parcel in, ClassLoader loader) {
            return new ExtendableSavedState(in, loader);
        }
    }

    // Only ever built from a parcel.
    public ExtendableSavedState() {
        super(EMPTY_STATE);
        throw null;
    }
}
