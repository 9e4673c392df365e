/*
 * Writes and reads a SaveRequest in a Parcel as an object with a Credential under field id 1 and a
 * version code under field id 1000. Reading walks fields until the recorded end position and
 * builds the request from whatever was found, defaulting to version 0 and a null credential.
 * createFromParcel and newArray are the untyped Parcelable.Creator entry points and delegate to
 * the typed methods.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.internal.SaveRequest;
import com.google.android.gms.common.internal.safeparcel.zza;

public class SaveRequestCreator
  implements Parcelable.Creator
{
  public static void writeSaveRequest(SaveRequest saveRequest, Parcel parcel, int fileMask)
  {
    // start is passed back to finishObjectHeader, so the two calls must bracket every field write.
    int start = ParcelWriter.beginObjectHeader(parcel);
    ParcelWriter.writeParcelable(parcel, 1, saveRequest.a(), fileMask, false);
    ParcelWriter.writeInt(parcel, 1000, saveRequest.a);
    ParcelWriter.finishObjectHeader(parcel, start);
  }
  
  public SaveRequest readSaveRequest(Parcel parcel)
  {
    int end = zza.b(parcel);
    int versionCode = 0;
    Credential credential = null;
    // Fields may arrive in any order; a repeated id overwrites the earlier value.
    while (parcel.dataPosition() < end)
    {
      int header = zza.a(parcel);
      switch (zza.a(header))
      {
      default: 
        zza.b(parcel, header);
        break;
      case 1: 
        credential = zza.a(parcel, header, Credential.CREATOR);
        break;
      case 1000: 
        versionCode = zza.d(parcel, header);
      }
    }
    // A position past end after the loop throws, so a field that runs beyond the declared size is
    // rejected.
    if (parcel.dataPosition() != end) {
      throw new zza.zza("Overread allowed size end=" + end, parcel);
    }
    return new SaveRequest(versionCode, credential);
  }
  
  public SaveRequest[] newSaveRequestArray(int size)
  {
    // The returned array holds only nulls.
    return new SaveRequest[size];
  }

  @Override
  public Object createFromParcel(Parcel parcel)
  {
    return readSaveRequest(parcel);
  }

  @Override
  public Object[] newArray(int size)
  {
    return newSaveRequestArray(size);
  }
}
