/*
 * Converts PasswordSpecification objects to and from a Parcel as numbered fields, serving
 * Android's Parcelable.Creator contract. writeToParcel emits fields 1 to 5 and 1000 between
 * beginHeader and finishHeader. readFromParcel reads fields by number until the position passed in
 * b, in any order, and then builds the object.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.credentials.PasswordSpecification;
import com.google.android.gms.common.internal.safeparcel.zza;
import com.google.android.gms.common.internal.safeparcel.zza$zza;

import java.util.ArrayList;

public class PasswordSpecificationCreator implements Parcelable.Creator {

    public static void writeToParcel(PasswordSpecification passwordSpecification, Parcel parcel, int i) {
        // The value returned here must be handed to finishHeader after the last field, so every
        // field write sits between the two calls.
        int beginHeader = ParcelWriter.beginHeader(parcel);
        ParcelWriter.writeStringField(parcel, 1, passwordSpecification.d, false);
        ParcelWriter.writeStringListField(parcel, 2, passwordSpecification.e, false);
        ParcelWriter.writeIntegerListField(parcel, 3, passwordSpecification.f, false);
        ParcelWriter.writeIntField(parcel, 4, passwordSpecification.g);
        ParcelWriter.writeIntField(parcel, 5, passwordSpecification.h);
        // Field 1000 is written last but becomes the first constructor argument when read back.
        ParcelWriter.writeIntField(parcel, 1000, passwordSpecification.c);
        ParcelWriter.finishHeader(parcel, beginHeader);
    }

    public PasswordSpecification readFromParcel(Parcel parcel) {
        int i = 0;
        int b = zza.b(parcel);
        int i2 = 0;
        ArrayList<Integer> list = null;
        ArrayList<String> list2 = null;
        String str = null;
        int i3 = 0;
        // Fields may arrive in any order; each case stores its value in a local, and fields that
        // never appear keep their defaults, null or 0.
        while (parcel.dataPosition() < b) {
            int a = zza.a(parcel);
            switch (zza.a(a)) {
                case 1:
                    str = zza.l(parcel, a);
                    break;
                case 2:
                    list2 = zza.y(parcel, a);
                    break;
                case 3:
                    list = zza.x(parcel, a);
                    break;
                case 4:
                    i2 = zza.d(parcel, a);
                    break;
                case 5:
                    i = zza.d(parcel, a);
                    break;
                case 1000:
                    i3 = zza.d(parcel, a);
                    break;
                // Unknown field numbers go to the default branch instead of failing, so extra
                // fields in the parcel are tolerated.
                default:
                    zza.b(parcel, a);
                    break;
            }
        }
        // Reading must stop exactly at b. Ending past it throws with the end position in the
        // message instead of returning an object.
        if (parcel.dataPosition() == b) {
            // Argument order maps fields 1000, 1, 2, 3, 4 and 5 onto the constructor, which is the
            // reverse of how they are held in locals.
            return new PasswordSpecification(i3, str, list2, list, i2, i);
        }
        throw new zza$zza(new StringBuilder(37).append("Overread allowed size end=").append(b).toString(), parcel);
    }

    public PasswordSpecification[] createArray(int size) {
        return new PasswordSpecification[size];
    }

    @Override
     public Object createFromParcel(Parcel parcel) {
      // Both interface methods delegate to the typed versions, because the raw Creator signatures
      // return Object.
      return readFromParcel(parcel);
    }

    @Override
    public Object[] newArray(int size) {
      return createArray(size);
    }

}
