/*
 * Reads an AccountChangeEventsRequest from a Parcel and writes one back, using numbered fields 1
 * to 4. The read loop assigns each field to the local for its number until the position reaches
 * end, then checks that no field ran past end before building the request. write uses the same
 * numbers, and the two sides must stay in step.
 */
package unnamed;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.AccountChangeEventsRequest;
import com.google.android.gms.common.internal.safeparcel.zza;

public class AccountChangeEventsRequestCreator
        implements Parcelable.Creator<AccountChangeEventsRequest> {
    public AccountChangeEventsRequestCreator() {
    }

    public AccountChangeEventsRequest[] createArray(int size) {
        return new AccountChangeEventsRequest[size];
    }

    @Override
    public AccountChangeEventsRequest createFromParcel(Parcel parcel) {
        int end = zza.b(parcel);
        int intValue = 0;
        String stringValue = null;
        int versionCode = 0;
        // account stays null unless field 4 is present. That field is read through
        // Account.CREATOR.
        Account account = null;
        do {
            if (parcel.dataPosition() >= end)
                break;
            int header = zza.a(parcel);
            switch (zza.a(header)) {
                case 1: // '\001'
                    versionCode = zza.d(parcel, header);
                    break;

                case 2: // '\002'
                    intValue = zza.d(parcel, header);
                    break;

                case 3: // '\003'
                    stringValue = zza.l(parcel, header);
                    break;

                case 4: // '\004'
                    account = zza.a(parcel, header, Account.CREATOR);
                    break;

                // Field numbers above 4, or any other unmatched number, reach this branch and
                // leave every local unchanged.
                default:
                    zza.b(parcel, header);
                    break;
            }
        } while (true);
        // A position beyond end after the loop means a field overran the allowed size, and the
        // read fails with an exception rather than returning a partial object.
        if (parcel.dataPosition() != end) {
            throw new zza.zza((new StringBuilder(37)).append("Overread allowed size end=").append(end).toString(), parcel);
        } else {
            // Constructor order matches field numbers 1, 2, 3 and 4.
            return new AccountChangeEventsRequest(versionCode, intValue, stringValue, account);
        }
    }

    @Override
    public AccountChangeEventsRequest[] newArray(int size) {
        return createArray(size);
    }


    public static void write(AccountChangeEventsRequest request, Parcel parcel, int flags) {
        int headerStart = SafeParcelWriter.a(parcel);
        SafeParcelWriter.a(parcel, 1, request.a);
        SafeParcelWriter.a(parcel, 2, request.b);
        SafeParcelWriter.a(parcel, 3, request.c, false);
        // Field 4 is the one call that is passed flags, because it carries an Account object,
        // which the reader rebuilds with Account.CREATOR.
        SafeParcelWriter.a(parcel, 4, request.d, flags, false);
        SafeParcelWriter.a(parcel, headerStart);
    }
}
