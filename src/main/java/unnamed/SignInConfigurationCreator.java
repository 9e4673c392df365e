/*
 * Reads a SignInConfiguration from a Parcel and writes one back, using field numbers 1, 2 and 5.
 * The read loop assigns each known field until the position reaches end, then throws if the last
 * field ran past end. write emits the same three numbers, which must stay matched with the switch.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.SignInConfiguration;
import com.google.android.gms.common.internal.safeparcel.zza;

public class SignInConfigurationCreator
        implements Parcelable.Creator<SignInConfiguration>
{
    public SignInConfigurationCreator()
    {
    }

    public SignInConfiguration[] createArray(int size)
    {
        return new SignInConfiguration[size];
    }

    @Override
    public SignInConfiguration createFromParcel(Parcel parcel)
    {
        int end = zza.b(parcel);
        // If their fields are absent, configString and options stay null and versionCode stays 0.
        String configString = null;
        GoogleSignInOptions options = null;
        int versionCode = 0;
        do
        {
            if (parcel.dataPosition() >= end)
                break;
            int header = zza.a(parcel);
            switch (zza.a(header))
            {
            case 1: // '\001'
                versionCode = zza.d(parcel, header);
                break;

            case 2: // '\002'
                configString = zza.l(parcel, header);
                break;

            case 5: // '\005'
                // Field 5 nests GoogleSignInOptions, rebuilt through its CREATOR.
                options = zza.a(parcel, header, GoogleSignInOptions.CREATOR);
                break;

            // Numbers 3 and 4 fall through to the default branch together with any other unmatched
            // number.
            case 3: // '\003'
            case 4: // '\004'
            default:
                zza.b(parcel, header);
                break;
            }
        } while (true);
        if (parcel.dataPosition() != end)
        {
            // A position past end means the last field overran the declared size.
            throw new zza.zza((new StringBuilder(37)).append("Overread allowed size end=").append(end).toString(), parcel);
        } else
        {
            return new SignInConfiguration(versionCode, configString, options);
        }
    }

    @Override
    public SignInConfiguration[] newArray(int size) {
        return createArray(size);
    }



    public static void write(SignInConfiguration configuration, Parcel out, int flags) {

        int headerStart = SafeParcelWriter.a(out);
        SafeParcelWriter.a(out, 1, configuration.a);
        SafeParcelWriter.a(out, 2, configuration.a(), false);
        // Field 5 is passed flags because it carries the GoogleSignInOptions object.
        SafeParcelWriter.a(out, 5, configuration.b(), flags, false);
        SafeParcelWriter.a(out, headerStart);
    }
}
