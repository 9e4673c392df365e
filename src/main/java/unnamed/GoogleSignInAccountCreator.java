/*
 * Reads a GoogleSignInAccount back out of a Parcel and writes one into a Parcel, using twelve
 * numbered fields. createFromParcel loops until the parcel position reaches end, assigns each
 * field to the local named for it, and checks that no field overran end. It then passes all locals
 * to the constructor in field-number order. write emits the same numbers from the account's
 * accessors. The switch and write must agree on every number.
 */
package unnamed;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.safeparcel.zza;

import java.util.ArrayList;

public class GoogleSignInAccountCreator
        implements Parcelable.Creator<GoogleSignInAccount> {
    public GoogleSignInAccountCreator() {
    }

    public GoogleSignInAccount[] createArray(int size) {
        return new GoogleSignInAccount[size];
    }

    @Override
    public GoogleSignInAccount createFromParcel(Parcel parcel) {
        // end is the limit of the read loop. Any field whose data extends past it triggers the
        // overread exception below.
        int end = zza.b(parcel);

        // Locals are declared in no particular order. Every absent field leaves its local at null,
        // or at 0 for expirationTimeSecs.
        String tokenId = null;
        String displayName = null;
        String accountName = null;
        String email = null;
        Uri photoUrl = null;
        String clientId = null;
        String grantedScopesCsv = null;
        String language = null;
        long expirationTimeSecs = 0L;
        String id = null;
        ArrayList<Scope> grantedScopes = null;

        int versionCode = 0;
        while (parcel.dataPosition() < end) {
            int header = zza.a(parcel);
            switch (zza.a(header)) {
                case 1:
                    versionCode = zza.d(parcel, header);
                    break;

                case 2:
                    id = zza.l(parcel, header);
                    break;

                case 3:
                    tokenId = zza.l(parcel, header);
                    break;

                case 4:
                    displayName = zza.l(parcel, header);
                    break;

                case 5:
                    accountName = zza.l(parcel, header);
                    break;

                case 6:
                    // The photo URL is an object field, rebuilt through Uri.CREATOR.
                    photoUrl = zza.a(parcel, header, Uri.CREATOR);
                    break;

                case 7:
                    email = zza.l(parcel, header);
                    break;

                case 8:
                    expirationTimeSecs = zza.f(parcel, header);
                    break;

                case 9:
                    grantedScopesCsv = zza.l(parcel, header);
                    break;

                case 10:
                    // Field 10 rebuilds a list of Scope objects through Scope.CREATOR, separately
                    // from the text form held in field 9.
                    grantedScopes = zza.c(parcel, header, Scope.CREATOR);
                    break;

                case 11:
                    language = zza.l(parcel, header);
                    break;

                case 12:
                    clientId = zza.l(parcel, header);
                    break;


                // Last branch in the switch, so it needs no break. Unmatched field numbers do not
                // change any local.
                default:
                    zza.b(parcel, header);
            }
        }

        // The loop exits only at or past end, so any inequality here means the final field read
        // beyond the allowed size.
        if (parcel.dataPosition() != end) {
            throw new zza.zza(new StringBuilder(37).append("Overread allowed size end=").append(end).toString(), parcel);
        }

        // Arguments run in field-number order: 1 versionCode, 2 id, 3 tokenId, 4 displayName, 5
        // accountName, 6 photoUrl, 7 email, 8 expirationTimeSecs, 9 grantedScopesCsv, 10
        // grantedScopes, 11 language, 12 clientId.
        return new GoogleSignInAccount(versionCode,
                id,
                tokenId,
                displayName,
                accountName,
                photoUrl,
                email,
                expirationTimeSecs,
                grantedScopesCsv,
                grantedScopes,
                language,
                clientId);
    }

    @Override
    public GoogleSignInAccount[] newArray(int size) {
        return createArray(size);
    }


    public static void write(GoogleSignInAccount account, Parcel parcel, int flags) {
        int headerStart = SafeParcelWriter.a(parcel);

        SafeParcelWriter.a(parcel, 1, account.b);
        SafeParcelWriter.a(parcel, 2, account.a(), false);
        SafeParcelWriter.a(parcel, 3, account.b(), false);
        SafeParcelWriter.a(parcel, 4, account.c(), false);
        SafeParcelWriter.a(parcel, 5, account.d(), false);
        // Field 6 is passed flags because it holds the Uri object.
        SafeParcelWriter.a(parcel, 6, account.g(), flags, false);
        SafeParcelWriter.a(parcel, 7, account.h(), false);
        SafeParcelWriter.a(parcel, 8, account.i());
        SafeParcelWriter.a(parcel, 9, account.j(), false);
        // Field 10 is written from a field rather than an accessor, and with a different writer
        // method than the single-value fields.
        SafeParcelWriter.c(parcel, 10, account.c, false);
        SafeParcelWriter.a(parcel, 11, account.e(), false);
        SafeParcelWriter.a(parcel, 12, account.f(), false);
        SafeParcelWriter.a(parcel, headerStart);
    }
}
