/*
 * Server-side Binder stub for the credentials service descriptor. onTransact checks the interface
 * token of each incoming call and unmarshals a callbacks binder plus an optional request. It then
 * dispatches to the matching abstract CredentialsService method and writes an empty reply header.
 * asInterface is the client-side entry point: it turns a binder into a CredentialsService, either
 * directly or through a proxy.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.auth.api.credentials.CredentialRequest;
import com.google.android.gms.auth.api.credentials.internal.DeleteRequest;
import com.google.android.gms.auth.api.credentials.internal.GeneratePasswordRequest;
import com.google.android.gms.auth.api.credentials.internal.SaveRequest;

public abstract class CredentialsServiceStub extends Binder implements CredentialsService {
    public static CredentialsService asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        } else {
            // A non-null local interface means the binder belongs to an implementation in this
            // process, so it is used directly; otherwise calls go through a
            // CredentialsServiceProxy that marshals them.
            IInterface iInterface = iBinder.queryLocalInterface("com.google.android.gms.auth.api.credentials.internal.ICredentialsService");
            return (CredentialsService) (iInterface != null && iInterface instanceof CredentialsService ? (CredentialsService) iInterface : new CredentialsServiceProxy(iBinder));
        }
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            case 1:
                // Rejects a parcel whose interface token does not match this descriptor before
                // reading any arguments.
                data.enforceInterface("com.google.android.gms.auth.api.credentials.internal.ICredentialsService");
                // The parcel order is fixed: callbacks binder, then an int flag. A non-zero flag
                // means a request parcelable follows; zero means the request is passed as null.
                this.requestCredentials(CredentialsCallbacksStub.asInterface(data.readStrongBinder()), data.readInt() != 0 ? CredentialRequest.CREATOR.createFromParcel(data) : null);
                reply.writeNoException();
                return true;
            case 2:
                data.enforceInterface("com.google.android.gms.auth.api.credentials.internal.ICredentialsService");
                this.saveCredentials(CredentialsCallbacksStub.asInterface(data.readStrongBinder()), data.readInt() != 0 ? SaveRequest.CREATOR.createFromParcel(data) : null);
                reply.writeNoException();
                return true;
            case 3:
                data.enforceInterface("com.google.android.gms.auth.api.credentials.internal.ICredentialsService");
                this.deleteCredentials(CredentialsCallbacksStub.asInterface(data.readStrongBinder()), data.readInt() != 0 ? DeleteRequest.CREATOR.createFromParcel(data) : null);
                reply.writeNoException();
                return true;
            // This code carries only the callbacks binder and no request.
            case 4:
                data.enforceInterface("com.google.android.gms.auth.api.credentials.internal.ICredentialsService");
                this.onRequest(CredentialsCallbacksStub.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                return true;
            case 5:
                data.enforceInterface("com.google.android.gms.auth.api.credentials.internal.ICredentialsService");
                this.generatePassword(CredentialsCallbacksStub.asInterface(data.readStrongBinder()), data.readInt() != 0 ? GeneratePasswordRequest.CREATOR.createFromParcel(data) : null);
                reply.writeNoException();
                return true;
            // IBinder.INTERFACE_TRANSACTION, the standard descriptor query, answered with the
            // interface name.
            case 1598968902:
                reply.writeString("com.google.android.gms.auth.api.credentials.internal.ICredentialsService");
                return true;
            default:
                // Unknown codes fall through to Binder's default handling.
                return super.onTransact(code, data, reply, flags);
        }
    }
}
