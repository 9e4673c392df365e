/*
 * Writes a CredentialPickerConfig into a Parcel and reads it back for the Parcelable.Creator
 * contract. writeConfig stores three booleans under field ids 1, 2 and 3 and the int field a under
 * id 1000 inside an object header. readConfig matches the same ids while reading up to the end
 * position and builds the config with the version code first. createFromParcel and newArray
 * delegate to readConfig and newConfigArray.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.credentials.CredentialPickerConfig;
import com.google.android.gms.common.internal.safeparcel.zza;

public class CredentialPickerConfigCreator implements Parcelable.Creator {
    public static void writeConfig(CredentialPickerConfig config, Parcel parcel, int flags) {
        // The start position returned here must be handed to finishObjectHeader after every field
        // is written, so that call comes last.
        int headerStart = ParcelWriter.beginObjectHeader(parcel);
        ParcelWriter.writeBoolean(parcel, 1, config.a());
        ParcelWriter.writeBoolean(parcel, 2, config.b());
        ParcelWriter.writeBoolean(parcel, 3, config.c());
        ParcelWriter.writeInt(parcel, 1000, config.a);
        ParcelWriter.finishObjectHeader(parcel, headerStart);
    }

    public CredentialPickerConfig readConfig(Parcel parcel) {
        int end = zza.b(parcel);
        boolean firstOption = false;
        boolean secondOption = false;
        boolean thirdOption = false;
        int versionCode = 0;

        // Fields are taken in whatever order they appear; an absent id leaves its default of false
        // or 0.
        while(parcel.dataPosition() < end) {
            int header = zza.a(parcel);
            switch(zza.a(header)) {
                case 1:
                    firstOption = zza.c(parcel, header);
                    break;
                case 2:
                    secondOption = zza.c(parcel, header);
                    break;
                case 3:
                    thirdOption = zza.c(parcel, header);
                    break;
                case 1000:
                    versionCode = zza.d(parcel, header);
                    break;
                // Ids other than 1, 2, 3 and 1000 go to zza.b with their header instead of setting
                // a value.
                default:
                    zza.b(parcel, header);
            }
        }

        // Stopping anywhere but exactly at end means a read ran beyond the object's bounds, which
        // throws instead of returning a config.
        if(parcel.dataPosition() != end) {
            StringBuilder message = new StringBuilder(37);
            throw new zza.zza(message.append("Overread allowed size end=").append(end).toString(), parcel);
        } else {
            return new CredentialPickerConfig(versionCode, firstOption, secondOption, thirdOption);
        }
    }

    public CredentialPickerConfig[] newConfigArray(int size) {
        return new CredentialPickerConfig[size];
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return this.readConfig(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return this.newConfigArray(size);
    }
}
