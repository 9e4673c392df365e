/*
 * Writes and reads ProxyGrpcRequest as a parcel of numbered fields. writeToParcel emits fields 1
 * to 5 and then field 1000. createFromParcel reads entries until the computed end and picks each
 * value by its field number, so entry order does not matter and unknown numbers go to the default
 * branch.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.proxy.ProxyGrpcRequest;
import com.google.android.gms.common.internal.safeparcel.zza;

public class ProxyGrpcRequestCreator
  implements Parcelable.Creator<ProxyGrpcRequest>
{
  public static void writeToParcel(ProxyGrpcRequest request, Parcel parcel, int flags)
  {
    int start = ParcelWriter.beginObject(parcel);
    ParcelWriter.writeString(parcel, 1, request.b, false);
    ParcelWriter.writeInt(parcel, 2, request.c);
    ParcelWriter.writeLong(parcel, 3, request.d);
    ParcelWriter.writeByteArray(parcel, 4, request.e, false);
    ParcelWriter.writeString(parcel, 5, request.f, false);
    ParcelWriter.writeInt(parcel, 1000, request.a);
    ParcelWriter.finishObject(parcel, start);
  }
  
  public ProxyGrpcRequest createFromParcel(Parcel parcel)
  {
    int field2Int = 0;
    int end = zza.b(parcel);
    long field3Long = 0L;
    byte[] field4Bytes = null;
    String field5String = null;
    String field1String = null;
    int field1000Int = 0;
    // Any field missing from the parcel keeps its default of 0, 0L or null.
    while (parcel.dataPosition() < end)
    {
      int header = zza.a(parcel);
      switch (zza.a(header))
      {
      default: 
        zza.b(parcel, header);
        break;
      case 1: 
        field1String = zza.l(parcel, header);
        break;
      case 2: 
        field2Int = zza.d(parcel, header);
        break;
      case 3: 
        field3Long = zza.f(parcel, header);
        break;
      case 4: 
        field4Bytes = zza.o(parcel, header);
        break;
      case 5: 
        field5String = zza.l(parcel, header);
        break;
      case 1000: 
        field1000Int = zza.d(parcel, header);
      }
    }
    // Throws when the loop stops anywhere other than exactly at end.
    if (parcel.dataPosition() != end) {
      throw new zza.zza("Overread allowed size end=" + end, parcel);
    }
    // The constructor takes field 1000 first, unlike the order in which writeToParcel writes it.
    return new ProxyGrpcRequest(field1000Int, field1String, field2Int, field3Long, field4Bytes, field5String);
  }
  
  public ProxyGrpcRequest[] newArray(int size)
  {
    return new ProxyGrpcRequest[size];
  }
}
