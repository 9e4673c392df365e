/*
 * Reads GoogleSignInOptions back from a Parcel and writes them out, using numbered fields 1 to 8.
 * The read loop stores each field in the local for its number until the position reaches end,
 * rejects a parcel whose last field runs past end, and builds the options in field-number order.
 * write emits the same eight numbers, so a change to one side needs the matching change on the
 * other.
 */
package unnamed;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.safeparcel.zza;

import java.util.ArrayList;

public class GoogleSignInOptionsCreator
        implements Parcelable.Creator<GoogleSignInOptions> {
    public GoogleSignInOptionsCreator() {
    }

    public GoogleSignInOptions[] createArray(int size) {
        return new GoogleSignInOptions[size];
    }

    @Override
    public GoogleSignInOptions createFromParcel(Parcel parcel) {
        int end = zza.b(parcel);

        // When their fields are missing, the three flags default to false and the strings, account
        // and scope list default to null.
        boolean includeProfile = false;
        boolean includeEmail = false;
        String accountName = null;
        boolean forceCodeForRefreshToken = false;
        String serverClientId = null;

        Account account = null;
        ArrayList<Scope> scopes = null;
        int versionCode = 0;

        while (parcel.dataPosition() < end) {
            int header = zza.a(parcel);
            switch (zza.a(header)) {
                case 1:
                    versionCode = zza.d(parcel, header);
                    break;

                case 2:
                    // Field 2 is a list of Scope objects rebuilt through Scope.CREATOR.
                    scopes = zza.c(parcel, header, Scope.CREATOR);
                    break;

                case 3:
                    // Field 3 is an Account object rebuilt through Account.CREATOR.
                    account = zza.a(parcel, header, Account.CREATOR);
                    break;

                case 4:
                    forceCodeForRefreshToken = zza.c(parcel, header);
                    break;

                case 5:
                    includeProfile = zza.c(parcel, header);
                    break;

                case 6:
                    includeEmail = zza.c(parcel, header);
                    break;

                case 7:
                    accountName = zza.l(parcel, header);
                    break;

                case 8:
                    serverClientId = zza.l(parcel, header);
                    break;


                // Unmatched field numbers reach this branch and change no local.
                default:
                    zza.b(parcel, header);
            }
        }

        // A position past end means the last field overran the declared size, so reading fails
        // instead of returning partial options.
        if (parcel.dataPosition() != end) {
            throw new zza.zza(new StringBuilder(37).append("Overread allowed size end=").append(end).toString(), parcel);
        }

        // Order matches field numbers: 1 versionCode, 2 scopes, 3 account, 4
        // forceCodeForRefreshToken, 5 includeProfile, 6 includeEmail, 7 accountName, 8
        // serverClientId.
        return new GoogleSignInOptions(
                versionCode,
                scopes,
                account,
                forceCodeForRefreshToken,
                includeProfile,
                includeEmail,
                accountName,
                serverClientId);
    }

    @Override
    public GoogleSignInOptions[] newArray(int size) {
        return createArray(size);
    }


    public static void write(GoogleSignInOptions options, Parcel parcel, int flags) {
        int headerStart = SafeParcelWriter.a(parcel);
        SafeParcelWriter.a(parcel, 1, options.e);
        SafeParcelWriter.c(parcel, 2, options.a(), false);
        // Field 3 is passed flags because it carries the Account object.
        SafeParcelWriter.a(parcel, 3, options.b(), flags, false);
        SafeParcelWriter.a(parcel, 4, options.c());
        SafeParcelWriter.a(parcel, 5, options.d());
        SafeParcelWriter.a(parcel, 6, options.e());
        SafeParcelWriter.a(parcel, 7, options.f(), false);
        SafeParcelWriter.a(parcel, 8, options.g(), false);
        SafeParcelWriter.a(parcel, headerStart);
    }
}
