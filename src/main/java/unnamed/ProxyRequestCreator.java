/*
 * Writes and reads ProxyRequest objects in a Parcel as numbered fields, and serves as the
 * Parcelable.Creator for them. writeProxyRequest stores fields under ids 1 to 5 and 1000 between a
 * start and a finish header call. readProxyRequest loops up to the end position, fills a local for
 * each id it recognises, then passes them to the ProxyRequest constructor.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.proxy.ProxyRequest;
import com.google.android.gms.common.internal.safeparcel.zza;

public class ProxyRequestCreator implements Parcelable.Creator {
    public ProxyRequestCreator() {
    }

    public static void writeProxyRequest(ProxyRequest target, Parcel dest, int flags) {
        // The returned start position must be passed to finishObjectHeader, and every field write
        // has to happen between the two calls.
        int start = ParcelWriter.beginObjectHeader(dest);
        ParcelWriter.writeString(dest, 1, target.k, false);
        ParcelWriter.writeInt(dest, 2, target.l);
        ParcelWriter.writeLong(dest, 3, target.m);
        ParcelWriter.writeByteArray(dest, 4, target.n, false);
        ParcelWriter.writeBundle(dest, 5, target.o, false);
        // Id 1000 holds target.j, which the reader passes as the constructor's first argument.
        ParcelWriter.writeInt(dest, 1000, target.j);
        ParcelWriter.finishObjectHeader(dest, start);
    }

    public ProxyRequest readProxyRequest(Parcel in) {
        int end = zza.b(in);
        // A field absent from the parcel keeps its default here: 0, null or 0L.
        int versionCode = 0;
        String stringValue = null;
        int intValue = 0;
        long longValue = 0L;
        byte[] bytes = null;
        Bundle bundle = null;

        while (true) {
            if (in.dataPosition() < end) {
                int header = zza.a(in);
                // Cases match the ids used by writeProxyRequest; any other id goes to the default
                // branch.
                switch (zza.a(header)) {
                    case 1:
                        stringValue = zza.l(in, header);
                        break;
                    case 2:
                        intValue = zza.d(in, header);
                        break;
                    case 3:
                        longValue = zza.f(in, header);
                        break;
                    case 4:
                        bytes = zza.o(in, header);
                        break;
                    case 5:
                        bundle = zza.n(in, header);
                        break;
                    case 1000:
                        versionCode = zza.d(in, header);
                        break;
                    default:
                        zza.b(in, header);
                        break;
                }
            } else {
                // Reading that stops past end throws instead of returning an object built from
                // out-of-range data.
                if (in.dataPosition() != end) {
                    throw new zza.zza("Overread allowed size end=" + end, in);
                }

                return new ProxyRequest(versionCode, stringValue, intValue, longValue, bytes, bundle);
            }
        }
    }

    /**
     * Returns an array of the requested length with every slot null.
     */
    public ProxyRequest[] newProxyRequestArray(int size) {
        return new ProxyRequest[size];
    }

    @Override
    public Object createFromParcel(Parcel source) {
        return readProxyRequest(source);
    }

    @Override
    public Object[] newArray(int size) {
        return newProxyRequestArray(size);
    }
}
