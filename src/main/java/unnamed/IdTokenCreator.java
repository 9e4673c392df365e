/*
 * Writes and reads IdToken objects in the Play services safe-parcel form: a header, string fields
 * 1 and 2, and int field 1000. createIdToken loops over fields until the end position, stores the
 * three known ones and passes any other to zza.b. It then builds the token from the int and both
 * strings.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.credentials.IdToken;
import com.google.android.gms.common.internal.safeparcel.zza;

public class IdTokenCreator implements Parcelable.Creator {
    public static void writeToParcel(IdToken idToken, Parcel parcel, int i) {
        // beginHeader returns a position that finishHeader takes to close the record, so every
        // field write must sit between the two calls.
        int headerStart = ParcelWriter.beginHeader(parcel);
        ParcelWriter.writeString(parcel, 1, idToken.a(), false);
        ParcelWriter.writeString(parcel, 2, idToken.b(), false);
        ParcelWriter.writeInt(parcel, 1000, idToken.a);
        ParcelWriter.finishHeader(parcel, headerStart);
    }

    public IdToken createIdToken(Parcel parcel) {
        String second = null;
        int end = zza.b(parcel);
        int i = 0;
        String first = null;
        while (parcel.dataPosition() < end) {
            int header = zza.a(parcel);
            switch (zza.a(header)) {
                case 1:
                    first = zza.l(parcel, header);
                    break;
                case 2:
                    second = zza.l(parcel, header);
                    break;
                case 1000:
                    i = zza.d(parcel, header);
                    break;
                default:
                    zza.b(parcel, header);
                    break;
            }
        }
        // The loop stops once the position reaches end. Landing exactly on end builds the token;
        // landing past it throws, with end in the message.
        if (parcel.dataPosition() == end) {
            return new IdToken(i, first, second);
        }
        StringBuilder stringBuilder = new StringBuilder(37);
        stringBuilder.append("Overread allowed size end=").append(end);
        throw new zza.zza(stringBuilder.toString(), parcel);
    }

    public IdToken[] newIdTokenArray(int i) {
        return new IdToken[i];
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return createIdToken(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return newIdTokenArray(i);
    }
}
