/*
 * Supplies TLS sockets for the Apache HTTP client. The constructor builds a TLS SSLContext whose
 * only trust manager forwards every client and server certificate check to the platform's default
 * X509 trust manager. Both createSocket overrides take their sockets from that context rather than
 * from the superclass. The layered variant also runs the inherited hostname verifier on the new
 * socket before returning it. The constructor has to finish initialising the context before any
 * socket is requested.
 */
package com.letv.loginsdk.network.task;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.apache.http.conn.ssl.SSLSocketFactory;

public class MySSLSocketFactory extends SSLSocketFactory {
    /**
     * Created during field initialisation, before the constructor body runs; getInstance can throw
     * NoSuchAlgorithmException, which is why the constructor declares it.
     */
    SSLContext sslContext = SSLContext.getInstance("TLS");

    public MySSLSocketFactory(KeyStore truststore)
            throws KeyManagementException, KeyStoreException,
            NoSuchAlgorithmException, UnrecoverableKeyException {
        // The truststore argument goes only to the superclass; sockets returned by this class come
        // from sslContext, which does not use it.
        super(truststore);

        // Delegate certificate checks to the platform's default trust manager
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // A null KeyStore makes the factory load the platform's default trusted certificates.
        factory.init((KeyStore) null);
        // Takes the first trust manager and assumes it is an X509TrustManager; the anonymous
        // manager below wraps it.
        final X509TrustManager defaultTrustManager = (X509TrustManager) factory.getTrustManagers()[0];

        TrustManager tm = new X509TrustManager() {
            @Override
            public void checkClientTrusted(X509Certificate[] chain,
                    String authType) throws CertificateException {
                defaultTrustManager.checkClientTrusted(chain, authType);
            }

            @Override
            public void checkServerTrusted(X509Certificate[] chain,
                    String authType) throws CertificateException {
                defaultTrustManager.checkServerTrusted(chain, authType);
            }

            @Override
            public X509Certificate[] getAcceptedIssuers() {
                return defaultTrustManager.getAcceptedIssuers();
            }
        };
        // Null key managers and a null random source leave the context with no client certificate
        // and the default SecureRandom.
        sslContext.init(null, new TrustManager[]{tm}, null);
    }

    @Override
    public Socket createSocket() throws IOException {
        // Returns an unconnected socket from the context; no hostname check is done on this path.
        return sslContext.getSocketFactory().createSocket();
    }

    @Override
    public Socket createSocket(Socket socket, String host, int port,
            boolean autoClose) throws IOException {
        SSLSocket sslSocket = (SSLSocket) sslContext.getSocketFactory().createSocket(socket, host, port,
                autoClose);
        // Throws an IOException when the peer certificate does not match host, so a socket that
        // fails the check is never returned to the caller.
        getHostnameVerifier().verify(host, sslSocket);
        return sslSocket;
    }

}
