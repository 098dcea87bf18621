/*
 * Checks that the per-key Bundles held by ExtendableSavedState survive being written to a Parcel
 * and read back. The test writes by hand the layout the CREATOR reads, builds a state from it,
 * writes that state out again, and reads it back with the class-loader form of the creator.
 */
package app.savedstate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.customview.view.AbsSavedState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExtendableSavedStateTest {

    @Test
    public void bundlesPerKeySurviveAParcelRoundTrip() {
        Bundle first = new Bundle();
        first.putInt("expanded", 1);
        Bundle second = new Bundle();
        second.putString("title", "Home");
        Parcel in = Parcel.obtain();
        // A null parcelable in the super-state slot is restored as AbsSavedState.EMPTY_STATE, as
        // the first assertion checks.
        in.writeParcelable(null, 0);
        // The count, the keys and the bundles must line up: 2 entries, with key i paired to bundle
        // i, so "sheet" gets first and "bar" gets second.
        in.writeInt(2);
        in.writeStringArray(new String[]{"sheet", "bar"});
        in.writeTypedArray(new Bundle[]{first, second}, 0);
        // Rewinds the parcel so the creator starts reading at the first written value.
        in.setDataPosition(0);
        ExtendableSavedState state = ExtendableSavedState.CREATOR.createFromParcel(in);
        in.recycle();

        Parcel out = Parcel.obtain();
        state.writeToParcel(out, 0);
        out.setDataPosition(0);
        ExtendableSavedState restored = (ExtendableSavedState) ((Parcelable.ClassLoaderCreator<?>) ExtendableSavedState.CREATOR)
                .createFromParcel(out, getClass().getClassLoader());
        out.recycle();

        assertSame(AbsSavedState.EMPTY_STATE, restored.getSuperState());
        assertEquals(2, restored.states.size());
        assertEquals(1, restored.states.get("sheet").getInt("expanded"));
        assertEquals("Home", restored.states.get("bar").getString("title"));
    }
}
