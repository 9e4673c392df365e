/*
 * Binder interface for a credentials service. Each operation takes a CredentialsCallback and,
 * except onRequest, one request object from the Play services credentials API, for fetching,
 * deleting, generating or saving credentials. As an IInterface method, each call can throw
 * RemoteException when the remote side fails.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.auth.api.credentials.CredentialRequest;
import com.google.android.gms.auth.api.credentials.internal.DeleteRequest;
import com.google.android.gms.auth.api.credentials.internal.GeneratePasswordRequest;
import com.google.android.gms.auth.api.credentials.internal.SaveRequest;

public interface CredentialsService extends IInterface {
    void onRequest(CredentialsCallback callback) throws RemoteException;

    void requestCredentials(CredentialsCallback callback, CredentialRequest credentialRequest) throws RemoteException;

    void deleteCredentials(CredentialsCallback callback, DeleteRequest deleteRequest) throws RemoteException;

    void generatePassword(CredentialsCallback callback, GeneratePasswordRequest generatePasswordRequest) throws RemoteException;

    void saveCredentials(CredentialsCallback callback, SaveRequest saveRequest) throws RemoteException;
}
