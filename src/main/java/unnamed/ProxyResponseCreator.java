/*
 * Parcelable creator that writes and reads a ProxyResponse in SafeParcel form. The writer puts
 * fields b, c, d, e and f under ids 1 to 5 and field a under id 1000 inside one object header. The
 * reader validates that header and loops over field headers until the end offset, dispatching on
 * each id. It skips unknown ids and throws if reading passed the end. Ids must stay in step
 * between writeResponse and readResponse.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.proxy.ProxyResponse;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public class ProxyResponseCreator implements Parcelable.Creator {

    public static void writeResponse(ProxyResponse object, Parcel dest, int flags) {
        // begin is passed back to finishObjectHeader to close the header, so every field write
        // must happen between the two calls.
        int begin = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeInt(dest, 1, object.b);
        SafeParcelWriter.writeParcelable(dest, 2, object.c, flags, false);
        SafeParcelWriter.writeInt(dest, 3, object.d);
        SafeParcelWriter.writeBundle(dest, 4, object.e, false);
        SafeParcelWriter.writeByteArray(dest, 5, object.f, false);
        SafeParcelWriter.writeInt(dest, 1000, object.a);
        SafeParcelWriter.finishObjectHeader(dest, begin);
    }

    public ProxyResponse readResponse(Parcel src) {
        int end = SafeParcelReader.validateObjectHeader(src);
        Bundle extraBundle = null;
        int code = 0;
        PendingIntent pendingIntent = null;
        byte[] bytesFor4 = null;
        int statusCode = 0;
        int version = 0;

        // Fields may arrive in any order, and any field that is absent keeps its default of null
        // or 0.
        while (src.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(src);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    code = SafeParcelReader.readInt(src, header);
                    continue;
                case 2:
                    pendingIntent = SafeParcelReader.createParcelable(src, header, PendingIntent.CREATOR);
                    continue;
                case 3:
                    statusCode = SafeParcelReader.readInt(src, header);
                    continue;
                case 4:
                    extraBundle = SafeParcelReader.createBundle(src, header);
                    continue;
                case 5:
                    bytesFor4 = SafeParcelReader.createByteArray(src, header);
                    continue;
                case 1000:
                    version = SafeParcelReader.readInt(src, header);
                    continue;
                default:
                    // Unknown ids are skipped past rather than rejected, so added fields do not
                    // break reading.
                    SafeParcelReader.skipUnknownField(src, header);
                    continue;
            }
        }
        // Ending beyond the header's end offset means a field overran the object, which is
        // reported as a ParseException.
        if (src.dataPosition() != end) {
            throw new SafeParcelReader.ParseException(
                    (new StringBuilder(37))
                            .append("Overread allowed size end=").append(end).toString(), src);
        } else {
            // The argument order is version, code, pendingIntent, statusCode, bundle, bytes, which
            // differs from the field id order.
            return new ProxyResponse(version, code, pendingIntent, statusCode, extraBundle,
                    bytesFor4);
        }
    }

    public ProxyResponse[] newResponseArray(int size) {
        return new ProxyResponse[size];
    }

    @Override
    public Object createFromParcel(Parcel src) {
        return readResponse(src);
    }

    @Override
    public Object[] newArray(int size) {
        return newResponseArray(size);
    }
}
