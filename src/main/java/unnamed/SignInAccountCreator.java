/*
 * Reads a SignInAccount from a Parcel and writes one back, using only field numbers 1, 4, 7 and 8.
 * The read loop stores each known field in its local until the position reaches end, then rejects
 * a parcel whose last field ran past end. write emits the same four numbers, and the switch must
 * keep matching them.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.SignInAccount;
import com.google.android.gms.common.internal.safeparcel.zza;

public class SignInAccountCreator
        implements Parcelable.Creator<SignInAccount> {
    public SignInAccountCreator() {
    }

    public SignInAccount[] createArray(int size) {
        return new SignInAccount[size];
    }

    @Override
    public SignInAccount createFromParcel(Parcel parcel) {
        int end = zza.b(parcel);
        int versionCode = 0;
        // The two strings start as empty strings rather than null, so a missing field 4 or 8
        // yields "" in the built account.
        String firstString = "";
        GoogleSignInAccount googleSignInAccount = null;
        String secondString = "";
        do {
            if (parcel.dataPosition() >= end)
                break;
            int header = zza.a(parcel);
            switch (zza.a(header)) {
                case 1: // '\001'
                    versionCode = zza.d(parcel, header);
                    break;

                case 4: // '\004'
                    firstString = zza.l(parcel, header);
                    break;

                case 7: // '\007'
                    // Field 7 nests a whole GoogleSignInAccount, rebuilt through its CREATOR.
                    googleSignInAccount = zza.a(parcel, header, GoogleSignInAccount.CREATOR);
                    break;

                case 8: // '\b'
                    secondString = zza.l(parcel, header);
                    break;

                // Numbers 5 and 6 are listed explicitly with the default branch, so they are
                // treated like any unknown field.
                case 5: // '\005'
                case 6: // '\006'
                default:
                    zza.b(parcel, header);
                    break;
            }
        } while (true);
        // Reaching past end means the last field overran the declared size, and the read throws
        // instead of returning.
        if (parcel.dataPosition() != end) {
            throw new zza.zza((new StringBuilder(37)).append("Overread allowed size end=").append(end).toString(), parcel);
        } else {
            // Constructor order matches field numbers 1, 4, 7, 8.
            return new SignInAccount(versionCode, firstString, googleSignInAccount, secondString);
        }
    }

    @Override
    public SignInAccount[] newArray(int size) {
        return createArray(size);
    }


    public static void write(SignInAccount account, Parcel parcel, int flags) {
        int headerStart = SafeParcelWriter.a(parcel);

        SafeParcelWriter.a(parcel, 1, account.a);

        SafeParcelWriter.a(parcel, 4, account.b, false);

        // Field 7 is passed flags because it carries the nested GoogleSignInAccount.
        SafeParcelWriter.a(parcel, 7, account.a(), flags, false);

        SafeParcelWriter.a(parcel, 8, account.c, false);

        SafeParcelWriter.a(parcel, headerStart);
    }
}
