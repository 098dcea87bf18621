package app.signin;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;

import safeparcel.ParcelReader;

import java.util.ArrayList;

public final class GoogleSignInAccountCreator implements Parcelable.Creator {

    @Override
    public final Object[] newArray(int size) {
        return new GoogleSignInAccount[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int ann;
        int end = ParcelReader.readHeaderEnd(parcel);
        int version = 0;
        String id = null;
        String idToken = null;
        String email = null;
        String displayName = null;
        Uri photoUrl = null;
        String serverAuthCode = null;
        long expirationTime = 0;
        String obfuscatedIdentifier = null;
        ArrayList<Scope> scopes = null;
        String givenName = null;
        String familyName = null;
        while (parcel.dataPosition() < end) {
            ann = parcel.readInt();
            switch ((char) ann) {
                case '\u0001':
                    version = ParcelReader.readInt(parcel, ann);
                    break;
                case '\u0002':
                    id = ParcelReader.readString(parcel, ann);
                    break;
                case '\u0003':
                    idToken = ParcelReader.readString(parcel, ann);
                    break;
                case '\u0004':
                    email = ParcelReader.readString(parcel, ann);
                    break;
                case '\u0005':
                    displayName = ParcelReader.readString(parcel, ann);
                    break;
                case '\u0006':
                    photoUrl = ParcelReader.readParcelable(parcel, ann, Uri.CREATOR);
                    break;
                case '\u0007':
                    serverAuthCode = ParcelReader.readString(parcel, ann);
                    break;
                case '\b':
                    expirationTime = ParcelReader.readLong(parcel, ann);
                    break;
                case '\t':
                    obfuscatedIdentifier = ParcelReader.readString(parcel, ann);
                    break;
                case '\n':
                    int scopeAn = ann;
                    int scopeSize = ParcelReader.readSize(parcel, scopeAn);
                    int scopeStart = parcel.dataPosition();
                    if (scopeSize == 0) {
                        scopes = null;
                        break;
                    } else {
                        scopes = parcel.createTypedArrayList(Scope.CREATOR);
                        parcel.setDataPosition(scopeStart + scopeSize);
                        break;
                    }
                case '\u000b':
                    givenName = ParcelReader.readString(parcel, ann);
                    break;
                case '\f':
                    familyName = ParcelReader.readString(parcel, ann);
                    break;
                default:
                    ParcelReader.skipUnknownField(parcel, ann);
                    break;
            }
        }
        ParcelReader.finishHeader(parcel, end);
        return new GoogleSignInAccount(version, id, idToken, email, displayName, photoUrl, serverAuthCode, expirationTime, obfuscatedIdentifier, scopes, givenName, familyName);
    }
}
