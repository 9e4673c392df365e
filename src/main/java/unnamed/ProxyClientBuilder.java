/*
 * Builds the AuthClient for the auth proxy API, passing every argument through unchanged.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

final class ProxyClientBuilder
        extends ClientBuilder<AuthClient, ProxyApiOptions> {
    @Override
    public AuthClient buildClient(Context context, Looper looper,
                                       ClientSettings clientSettings, ProxyApiOptions options,
                                   ConnectionCallbacks connectionCallbacks,
                                   OnConnectionFailedListener connectionFailedListener) {
        // Each call creates a new client. No instance is cached or shared here.
        return new AuthClient(context, looper, clientSettings, options, connectionCallbacks, connectionFailedListener);
    }
}
