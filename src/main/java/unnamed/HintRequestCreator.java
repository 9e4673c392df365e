/*
 * Reads and writes HintRequest objects in the Play services safe-parcel format, where every field
 * carries a header with a numeric id. writeToParcel writes fields 1 to 4, plus a version under id
 * 1000, inside an object header. createHintRequest reads fields in any order up to the header's
 * end, skips unknown ids and passes the values to the HintRequest constructor. The
 * Parcelable.Creator methods hand off to these typed methods.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.credentials.CredentialPickerConfig;
import com.google.android.gms.auth.api.credentials.HintRequest;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public class HintRequestCreator implements  Parcelable.Creator{


    public static void writeToParcel(HintRequest request, Parcel parcel, int flags) {
        // finishObjectHeader needs the position returned here to close off the object.
        int headerStart = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeParcelable(parcel, 1, request.a(), flags, false);
        SafeParcelWriter.writeBoolean(parcel, 2, request.b());
        SafeParcelWriter.writeBoolean(parcel, 3, request.c());
        SafeParcelWriter.writeStringArray(parcel, 4, request.d(), false);
        SafeParcelWriter.writeInt(parcel, 1000, request.a);
        SafeParcelWriter.finishObjectHeader(parcel, headerStart);
    }

    public HintRequest createHintRequest(Parcel parcel) {
        String[] strings = null;
        boolean secondFlag = false;
        // Reads the object header and returns the position where this object's data ends.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        boolean firstFlag = false;
        CredentialPickerConfig pickerConfig = null;
        int version = 0;

        // Fields may arrive in any order. A field that never appears keeps its default from above:
        // null, false or 0.
        while(parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch(SafeParcelReader.getFieldId(header)) {
                case 1:
                    pickerConfig = SafeParcelReader.createParcelable(parcel, header, CredentialPickerConfig.CREATOR);
                    break;
                case 2:
                    firstFlag = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 3:
                    secondFlag = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 4:
                    strings = SafeParcelReader.createStringArray(parcel, header);
                    break;
                case 1000:
                    version = SafeParcelReader.readInt(parcel, header);
                    break;
                default:
                    // Unknown ids are skipped rather than rejected, so extra fields do not break
                    // reading.
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }

        // Ending at any position other than the announced end is reported as a parse error.
        if(parcel.dataPosition() != end) {
            throw new SafeParcelReader.ParseException((new StringBuilder(37)).append("Overread allowed size end=").append(end).toString(), parcel);
        } else {
            // Field 2 becomes the first boolean and field 3 the second, matching the ids
            // writeToParcel uses.
            return new HintRequest(version, pickerConfig, firstFlag, secondFlag, strings);
        }
    }

    public HintRequest[] newHintRequestArray(int size) {
        return new HintRequest[size];
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return createHintRequest(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return newHintRequestArray(i);
    }
}
