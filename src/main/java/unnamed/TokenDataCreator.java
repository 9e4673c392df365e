/*
 * Reads TokenData from a Parcel and writes it back, using numbered fields 1 to 6. The read loop
 * fills the local for each field number until the position reaches end, rejects a parcel whose
 * last field ran past end, and builds the token data in field-number order. write emits the same
 * six numbers, so the switch and write must change together.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.TokenData;
import com.google.android.gms.common.internal.safeparcel.zza;

import java.util.ArrayList;

public class TokenDataCreator
        implements Parcelable.Creator<TokenData> {
    public TokenDataCreator() {
    }

    public TokenData[] createArray(int size) {
        return new TokenData[size];
    }

    @Override
    public TokenData createFromParcel(Parcel parcel) {
        int end = zza.b(parcel);
        int versionCode = 0;
        String stringValue = null;
        // longValue is a boxed Long, so a missing field 3 leaves it null rather than 0. The flags
        // default to false and the string and list default to null.
        Long longValue = null;
        boolean firstFlag = false;
        boolean secondFlag = false;
        ArrayList<String> stringList = null;
        do {
            if (parcel.dataPosition() >= end)
                break;
            int header = zza.a(parcel);
            switch (zza.a(header)) {
                case 1: // '\001'
                    versionCode = zza.d(parcel, header);
                    break;

                case 2: // '\002'
                    stringValue = zza.l(parcel, header);
                    break;

                case 3: // '\003'
                    longValue = zza.g(parcel, header);
                    break;

                case 4: // '\004'
                    firstFlag = zza.c(parcel, header);
                    break;

                case 5: // '\005'
                    secondFlag = zza.c(parcel, header);
                    break;

                case 6: // '\006'
                    // Field 6 holds a list of strings.
                    stringList = zza.y(parcel, header);
                    break;

                // Unmatched field numbers change no local.
                default:
                    zza.b(parcel, header);
                    break;
            }
        } while (true);
        // The loop only exits at or past end, so an inequality means the final field overran the
        // declared size.
        if (parcel.dataPosition() != end) {
            throw new zza.zza((new StringBuilder(37)).append("Overread allowed size end=").append(end).toString(), parcel);
        } else {
            // Arguments follow field numbers 1 to 6.
            return new TokenData(versionCode, stringValue, longValue, firstFlag, secondFlag, stringList);
        }
    }

    @Override
    public TokenData[] newArray(int size) {
        return createArray(size);
    }


    public static void write(TokenData tokenData, Parcel parcel, int flags) {
        int headerStart = SafeParcelWriter.a(parcel);
        SafeParcelWriter.a(parcel, 1, tokenData.a);
        SafeParcelWriter.a(parcel, 2, tokenData.a(), false);
        SafeParcelWriter.a(parcel, 3, tokenData.b(), false);
        SafeParcelWriter.a(parcel, 4, tokenData.c());
        SafeParcelWriter.a(parcel, 5, tokenData.d());
        // Field 6 is the list and uses a different writer method from the single-value fields. The
        // reader's case 6 must stay in step with it.
        SafeParcelWriter.b(parcel, 6, tokenData.e(), false);
        SafeParcelWriter.a(parcel, headerStart);
    }
}
