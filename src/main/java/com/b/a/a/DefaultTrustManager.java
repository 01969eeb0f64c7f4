package com.b.a.a;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * {@link TrustManager} that delegates to the platform default trust manager and rejects expired or not yet valid certificates 
 */
public final class DefaultTrustManager implements X509TrustManager {
	
	private static final byte[] encodedBytes = {
		   11, -97, -13, -24, -1, 79, -84, 2, -3, 2, -1, 84, -77, 12, -13,
		   13, -6, 2, -13, 82, -70, -9, -6, 7, 10
    };

private static int seed = 146;

private X509TrustManager delegate = null;

	/**
	 * Default Constructor
	 * @param keyStore Keystore
	 * @throws KeyStoreException 
	 * @throws NoSuchAlgorithmException 
	 */
	public DefaultTrustManager(final KeyStore keyStore) throws KeyStoreException, NoSuchAlgorithmException{		
		// try to get a trust manager and use it as a delegate later
		TrustManagerFactory tmFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		// Passing null makes the factory use the platform's default trust store, so the keystore
		// given to the constructor does not change which certificates are trusted.
		tmFactory.init((KeyStore)null);
		TrustManager[] trustManagers = tmFactory.getTrustManagers();
		
		// A factory that yields no trust managers would leave the delegate unset, so construction
		// fails here instead of at the first check.
		if(trustManagers.length == 0)
			throw new NoSuchAlgorithmException(decodeString(encodedBytes[4] + 1, encodedBytes[4] + 1, encodedBytes[4] + 1));

		// Only the first trust manager is used, and the cast assumes it is an X509TrustManager.
		delegate = (X509TrustManager) trustManagers[0];
	}

	// builds a string from the running differences stored in the encoded byte table
	private static String decodeString (int num, int offset, int lng) {
           int i = 0;
           int k = 110 + 4*num;
           int j = 3 - 3*offset;
           final byte[] codedBytes = DefaultTrustManager.encodedBytes;
           final byte[] decodedBytes = new byte[22 - 3*lng];
           if (codedBytes== null) {k += (-j);}
           // The first byte is the start value and each later byte subtracts the next table entry
           // from it, stopping once the output array is full.
           while (true) {
               decodedBytes[i++] = (byte)k;
               if (i == decodedBytes.length) return new String(decodedBytes, 0);
               k += (-codedBytes[++j]);
           }
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final void checkClientTrusted(X509Certificate[] certs, String authType) throws CertificateException {
		delegate.checkClientTrusted(certs, authType);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final void checkServerTrusted(X509Certificate[] certs, String authType) throws CertificateException{
		// A missing or empty chain is rejected before it reaches the delegate, with an exception
		// that carries no message.
		if(certs == null || certs.length == 0) {
			throw new CertificateException();
		}
		// The delegate's chain validation runs first; any failure there propagates before the
		// validity check below.
		delegate.checkServerTrusted(certs, authType);
		if(certs.length == 1) {
			// The extra date check applies only to a chain of exactly one certificate and throws
			// if the current time is outside its validity period.
			certs[0].checkValidity(); 
		} 
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final X509Certificate[] getAcceptedIssuers() {
		return delegate.getAcceptedIssuers();	
	}

}
