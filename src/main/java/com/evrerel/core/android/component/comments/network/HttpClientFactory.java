/*
 * Builds Apache HTTP clients whose socket setup depends on the scheme of the request URI, and runs
 * one request through a freshly built client. execute takes the scheme from the request, calls
 * createClient and returns the response. Each call builds a new connection manager, so no
 * connections are shared across calls. Every client treats only 301 and 302 as redirects, through
 * LoggingRedirectHandler.
 */
package com.evrerel.core.android.component.comments.network;

import java.io.IOException;
import java.security.KeyStore;
import java.security.KeyStoreException;

import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;

public final class HttpClientFactory {
    public static HttpResponse execute(final HttpRequestBase req) throws IOException {
        HttpResponse resp = null;
        DefaultHttpClient client = createClient(req.getURI().getScheme());
        if (client != null) {
            resp = client.execute(req);
        }

        return resp;
    }

    public static DefaultHttpClient createClient(String scheme) {
        final HttpParams params = new BasicHttpParams();
        HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
        HttpProtocolParams.setContentCharset(params, "UTF-8");
        HttpProtocolParams.setUseExpectContinue(params, false);
        HttpConnectionParams.setStaleCheckingEnabled(params, false);
        // Timeouts are in milliseconds: 5000 for connecting and 10000 while waiting for data.
        // Stale-connection checks are turned off.
        HttpConnectionParams.setConnectionTimeout(params, 5000);
        HttpConnectionParams.setSoTimeout(params, 10000);
        HttpConnectionParams.setSocketBufferSize(params, 8192);

        final SchemeRegistry schemeRegistry = new SchemeRegistry();
        
        // Only the exact strings "http" and "https" register anything. Any other scheme, including
        // "HTTP" in upper case, leaves the registry empty.
        if(scheme.equals("http")){
           schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
        } else if(scheme.equals("https")){
	        TlsSocketFactory sslFactory = null;
	
	        try {
	            // The key store is created empty by load(null, null) and only feeds the parent
	            // constructor, while TlsSocketFactory makes its sockets from its own TLS context.
	            // If building the factory throws, the error is printed and the platform's default
	            // SSL socket factory serves https, with no http scheme registered in that case.
	            final KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
	            keyStore.load(null, null);
	            sslFactory = new TlsSocketFactory(keyStore);
	        } catch (final KeyStoreException e) {
	            e.printStackTrace();
	        } catch (final NullPointerException e) {
	            e.printStackTrace();
	        } catch (final IOException e) {
	            e.printStackTrace();
	        } catch (final Exception keysoreEx) {
	            keysoreEx.printStackTrace();
	        }
	
	        if (sslFactory != null) {
	            schemeRegistry.register(new Scheme("https", sslFactory, 443));
	            schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
	        } else {
	            schemeRegistry.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));
	        }
        }

        final ClientConnectionManager manager = new ThreadSafeClientConnManager(params, schemeRegistry);
        
        DefaultHttpClient client = new DefaultHttpClient(manager, params) ;
        client.setRedirectHandler(new LoggingRedirectHandler());
        return client;
    }
}
