/*
 * Registers the auth proxy API under the name "Auth.PROXY_API", pairing its client builder with
 * the key that identifies built clients.
 */
package unnamed;

public final class AuthApi {
    public static final ClientKey<AuthClient> CLIENT_KEY = new ClientKey<AuthClient>();
    private static final ClientBuilder<AuthClient, ProxyApiOptions> PROXY_BUILDER =
            new ProxyClientBuilder();
    public static final Api<ProxyApiOptions> API = new Api<ProxyApiOptions>("Auth.PROXY_API", PROXY_BUILDER, CLIENT_KEY);
}
