/*
 * Socket factory for the https scheme in HttpClientFactory that takes its sockets from its own TLS
 * SSLContext instead of the parent's. The no-argument form makes a fresh unconnected socket, and
 * the four-argument form layers TLS over a socket already connected to the given host and port.
 * Both forms print an IOException and return null instead of throwing it.
 */
package com.evrerel.core.android.component.comments.network;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

import org.apache.http.conn.ssl.SSLSocketFactory;

final class TlsSocketFactory extends SSLSocketFactory {
    /**
     * The truststore passed to the constructor goes only to the parent, so this context alone
     * decides which certificates are accepted; the parent's hostname verifier is still used.
     */
    private SSLContext sslContext = SSLContext.getInstance("TLS");

    public TlsSocketFactory(KeyStore truststore) throws KeyManagementException, KeyStoreException,
            NoSuchAlgorithmException, UnrecoverableKeyException {
        super(truststore);
        // the platform's default trust managers validate the server certificate chain
        sslContext.init(null, null, null);
    }

    @Override
    public final Socket createSocket() {
        Socket retSocket = null;
        try {
            retSocket = sslContext.getSocketFactory().createSocket();
        } catch (final IOException e) {
            e.printStackTrace();
        }

        return retSocket;
    }

    @Override
    public final Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
        Socket retSocket = null;
        try {
            retSocket = sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
        } catch (final IOException e) {
            e.printStackTrace();
        }

        // as the parent does: the certificate must be for the host that was asked for
        getHostnameVerifier().verify(host, (SSLSocket) retSocket);
        return retSocket;
    }
}
