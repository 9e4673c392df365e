/*
 * Turns Credential objects into Parcel data and back, using numbered fields wrapped in an object
 * header. writeCredential writes string fields 1, 2 and 5 to 8, a Uri as field 3, an IdToken list
 * as field 4 and an int as field 1000. parseCredential reads the fields back by number into the
 * Credential constructor, and the Parcelable.Creator methods delegate to it. Both sides must agree
 * on every field number.
 */
package unnamed;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.IdToken;
import com.google.android.gms.common.internal.safeparcel.zza;

import java.util.ArrayList;

public class CredentialCreator implements Parcelable.Creator {
    public CredentialCreator() {
    }

    /**
     * The header position returned by beginObjectHeader must be passed to finishObjectHeader after
     * the last field.
     */
    public static void writeCredential(Credential credential, Parcel parcel, int flags) {
        int headerPosition = ParcelWriter.beginObjectHeader(parcel);
        ParcelWriter.writeString(parcel, 1, credential.a(), false);
        ParcelWriter.writeString(parcel, 2, credential.b(), false);
        ParcelWriter.writeParcelable(parcel, 3, credential.c(), flags, false);
        ParcelWriter.writeTypedList(parcel, 4, credential.d(), false);
        ParcelWriter.writeString(parcel, 5, credential.e(), false);
        ParcelWriter.writeString(parcel, 6, credential.g(), false);
        ParcelWriter.writeString(parcel, 7, credential.f(), false);
        // Field 1000 is written between fields 7 and 8. The order does not matter, because the
        // parser dispatches on the number and not on the position.
        ParcelWriter.writeInt(parcel, 1000, credential.a);
        ParcelWriter.writeString(parcel, 8, credential.h(), false);
        ParcelWriter.finishObjectHeader(parcel, headerPosition);
    }

    /**
     * Locals start as null or 0, so any field missing from the parcel reaches the Credential
     * constructor as null or 0.
     */
    public Credential parseCredential(Parcel parcel) {
        String stringField8 = null;
        int end = zza.b(parcel);
        int versionCode = 0;
        String stringField7 = null;
        String stringField6 = null;
        String stringField5 = null;
        ArrayList idTokens = null;
        Uri uri = null;
        String stringField2 = null;
        String stringField1 = null;

        // The switch cases match the field numbers writeCredential uses. When a number repeats,
        // the later value wins.
        while(parcel.dataPosition() < end) {
            int header = zza.a(parcel);
            switch(zza.a(header)) {
                case 1:
                    stringField1 = zza.l(parcel, header);
                    break;
                case 2:
                    stringField2 = zza.l(parcel, header);
                    break;
                case 3:
                    uri = (Uri) zza.a(parcel, header, Uri.CREATOR);
                    break;
                case 4:
                    idTokens = zza.c(parcel, header, IdToken.CREATOR);
                    break;
                case 5:
                    stringField5 = zza.l(parcel, header);
                    break;
                case 6:
                    stringField6 = zza.l(parcel, header);
                    break;
                case 7:
                    stringField7 = zza.l(parcel, header);
                    break;
                case 8:
                    stringField8 = zza.l(parcel, header);
                    break;
                case 1000:
                    versionCode = zza.d(parcel, header);
                    break;
                default:
                    // skip unknown fields
                    zza.b(parcel, header);
            }
        }

        // The loop stops once the position reaches end. A final position past end means a field
        // ran over the object's size, so an exception is thrown instead of a Credential being
        // returned.
        if(parcel.dataPosition() != end) {
            throw new zza.zza("Overread allowed size end=" + end, parcel);
        } else {
            return new Credential(versionCode, stringField1, stringField2, uri, idTokens, stringField5, stringField6, stringField7, stringField8);
        }
    }

    public Credential[] newCredentialArray(int size) {
        return new Credential[size];
    }

    /**
     * The raw Creator type requires Object results, so both overrides delegate to the typed
     * methods.
     */
    @Override
    public Object createFromParcel(Parcel parcel) {
        return this.parseCredential(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return this.newCredentialArray(size);
    }
}
