/*
 * Checks that GoogleSignInAccountCreator reads a field-tagged parcel. It takes the fields it knows
 * by id, skips the others by their declared size, and rejects a parcel without an object header.
 * The account helper writes an object header, a version field whose declared size comes from its
 * argument, and a mix of read and unread fields.
 */
package app.signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.os.Parcel;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import support.ParcelWriter;

@RunWith(RobolectricTestRunner.class)
public class GoogleSignInAccountCreatorTest {

    /**
     * Each hand-written field header packs the size into the upper 16 bits and the field id into
     * the lower 16. With versionSize 4 the int that follows fits the header; 8 makes the creator
     * throw.
     */
    private static Parcel account(int versionSize) {
        Parcel parcel = Parcel.obtain();
        int start = ParcelWriter.beginHeader(parcel, 20293);
        parcel.writeInt((versionSize << 16) | 1);
        parcel.writeInt(3);
        ParcelWriter.writeString(parcel, 4, "a@b.c");
        // Field 40 is not among the asserted fields, so it must be skipped by its size for the
        // later fields to read correctly.
        ParcelWriter.writeInt(parcel, 40, 99);
        // A long field with size 8 and id 8, which is read into expirationTime as 1234.
        parcel.writeInt((8 << 16) | 8);
        parcel.writeLong(1234L);
        ParcelWriter.writeString(parcel, 12, "Doe");
        ParcelWriter.finishHeader(parcel, start);
        parcel.setDataPosition(0);
        return parcel;
    }

    @Test
    public void readsKnownFieldsAndSkipsOthers() {
        GoogleSignInAccount account = (GoogleSignInAccount) new GoogleSignInAccountCreator().createFromParcel(account(4));
        assertEquals(3, account.version);
        assertEquals("a@b.c", account.email);
        assertEquals(1234L, account.expirationTime);
        assertEquals("Doe", account.familyName);
        assertNull(account.id);
        assertNull(account.grantedScopes);

        assertThrows(IllegalArgumentException.class, () -> new GoogleSignInAccountCreator().createFromParcel(account(8)));
        // The parcel starts with a plain field header instead of an object header, so it is
        // rejected.
        Parcel notAnObject = Parcel.obtain();
        notAnObject.writeInt((4 << 16) | 1);
        notAnObject.writeInt(3);
        notAnObject.setDataPosition(0);
        assertThrows(IllegalArgumentException.class, () -> new GoogleSignInAccountCreator().createFromParcel(notAnObject));
    }
}
