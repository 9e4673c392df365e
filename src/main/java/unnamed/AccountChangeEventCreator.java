/*
 * Reads an AccountChangeEvent back out of a Parcel and writes one into a Parcel, using a layout of
 * numbered fields. createFromParcel walks the fields one at a time until the parcel position
 * reaches end and stores each field in a local chosen by its number. It then builds the event from
 * those locals. write emits fields 1 to 6 in that order, so its field numbers must match the
 * switch cases here or values would land in the wrong constructor argument.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.AccountChangeEvent;
import com.google.android.gms.common.internal.safeparcel.zza;

public class AccountChangeEventCreator
        implements Parcelable.Creator<AccountChangeEvent> {
    public AccountChangeEventCreator() {
    }

    public AccountChangeEvent[] createArray(int size) {
        return new AccountChangeEvent[size];
    }

    @Override
    public AccountChangeEvent createFromParcel(Parcel parcel) {
        // end bounds the read loop: reading stops as soon as dataPosition reaches or passes it.
        int end = zza.b(parcel);
        // A local keeps its initial null or 0 when its field number never appears in the parcel.
        String secondString = null;
        int firstInt = 0;
        int secondInt = 0;
        long longValue = 0L;
        String firstString = null;
        int versionCode = 0;
        do {
            if (parcel.dataPosition() >= end)
                break;
            int header = zza.a(parcel);
            switch (zza.a(header)) {
                case 1: // '\001'
                    versionCode = zza.d(parcel, header);
                    break;

                case 2: // '\002'
                    longValue = zza.f(parcel, header);
                    break;

                case 3: // '\003'
                    firstString = zza.l(parcel, header);
                    break;

                case 4: // '\004'
                    firstInt = zza.d(parcel, header);
                    break;

                case 5: // '\005'
                    secondInt = zza.d(parcel, header);
                    break;

                case 6: // '\006'
                    secondString = zza.l(parcel, header);
                    break;

                // A field number with no case, such as 7, goes to the default branch, so none of
                // the locals is assigned.
                default:
                    zza.b(parcel, header);
                    break;
            }
        } while (true);
        // The loop only stops at or past end, so a mismatch means the last field ran beyond it,
        // for example end 40 with the position at 44. The builder capacity of 37 is the
        // 26-character prefix plus 11, the longest text an int can take.
        if (parcel.dataPosition() != end) {
            throw new zza.zza((new StringBuilder(37)).append("Overread allowed size end=").append(end).toString(), parcel);
        } else {
            // Arguments follow field-number order: versionCode (1), then fields 2, 3, 4, 5 and 6.
            return new AccountChangeEvent(versionCode, longValue, firstString, firstInt, secondInt, secondString);
        }
    }

    @Override
    public AccountChangeEvent[] newArray(int size) {
        return createArray(size);
    }


    /**
     * Field numbers here mirror the cases in createFromParcel. Renumbering one side without the
     * other breaks the round trip.
     */
    public static void write(AccountChangeEvent event, Parcel parcel, int flags) {
        int headerStart = SafeParcelWriter.a(parcel);

        SafeParcelWriter.a(parcel, 1, event.a);

        SafeParcelWriter.a(parcel, 2, event.b);

        SafeParcelWriter.a(parcel, 3, event.c, false);

        SafeParcelWriter.a(parcel, 4, event.d);

        SafeParcelWriter.a(parcel, 5, event.e);

        SafeParcelWriter.a(parcel, 6, event.f, false);

        SafeParcelWriter.a(parcel, headerStart);
    }
}
