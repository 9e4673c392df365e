/*
 * Writes a CredentialRequest into a Parcel and rebuilds one from it, acting as the
 * Parcelable.Creator the platform calls. writeRequest tags each value with a number, between a
 * header begun and finished through ParcelWriter. readRequest reads tagged values until the parcel
 * position reaches the end value it computed first, then passes them to the CredentialRequest
 * constructor. createFromParcel and newArray only delegate to readRequest and newRequestArray.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.credentials.CredentialPickerConfig;
import com.google.android.gms.auth.api.credentials.CredentialRequest;
import com.google.android.gms.common.internal.safeparcel.zza;
import com.google.android.gms.common.internal.safeparcel.zza$zza;

public class CredentialRequestCreator implements Parcelable.Creator<CredentialRequest> {
    public static void writeRequest(CredentialRequest request, Parcel parcel, int flags) {
        // The header position is kept so finishObjectHeader can be given it once all values are
        // written.
        int headerPosition = ParcelWriter.beginObjectHeader(parcel);
        ParcelWriter.writeBoolean(parcel, 1, request.a());
        ParcelWriter.writeStringArray(parcel, 2, request.b(), false);
        ParcelWriter.writeParcelable(parcel, 3, request.c(), flags, false);
        ParcelWriter.writeParcelable(parcel, 4, request.d(), flags, false);
        ParcelWriter.writeInt(parcel, 1000, request.a);
        ParcelWriter.finishObjectHeader(parcel, headerPosition);
    }

    public CredentialRequest readRequest(Parcel parcel) {
        int end = zza.b(parcel);
        // These defaults stay in place for any number that never appears while reading.
        int versionCode = 0;
        boolean passwordLoginSupported = false;
        String[] accountTypes = null;
        CredentialPickerConfig pickerConfig = null;
        CredentialPickerConfig hintPickerConfig = null;

        while (true) {
            while (parcel.dataPosition() < end) {
                int header = zza.a(parcel);
                // The cases 1 to 4 and 1000 match the numbers writeRequest uses, so each value
                // returns to the local its case assigns. Any other number goes to the default
                // branch.
                switch (zza.a(header)) {
                    case 1:
                        passwordLoginSupported = zza.c(parcel, header);
                        break;
                    case 2:
                        accountTypes = zza.w(parcel, header);
                        break;
                    case 3:
                        pickerConfig = zza.a(parcel, header, CredentialPickerConfig.CREATOR);
                        break;
                    case 4:
                        hintPickerConfig = zza.a(parcel, header, CredentialPickerConfig.CREATOR);
                        break;
                    case 1000:
                        versionCode = zza.d(parcel, header);
                        break;
                    default:
                        zza.b(parcel, header);
                }
            }

            // Stopping anywhere but end throws, so reading past the object's bounds fails instead
            // of yielding a request.
            if (parcel.dataPosition() != end) {
                throw new zza$zza("Overread allowed size end=" + end, parcel);
            }

            return new CredentialRequest(versionCode, passwordLoginSupported, accountTypes, pickerConfig,
                    hintPickerConfig);
        }
    }

    public CredentialRequest[] newRequestArray(int size) {
        return new CredentialRequest[size];
    }

    @Override
    public CredentialRequest createFromParcel(Parcel parcel) {
        return this.readRequest(parcel);
    }

    @Override
    public CredentialRequest[] newArray(int size) {
        return this.newRequestArray(size);
    }

}
