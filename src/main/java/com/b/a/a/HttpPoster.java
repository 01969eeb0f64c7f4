/*
 * Sends a string body by HTTP POST and returns the response body as a string, with optional
 * logging to the Android log. The first call to post, or a later call that sets forceClose, builds
 * a scheme registry with plain and SslSocketFactory schemes, shared timeouts and a
 * ThreadSafeClientConnManager, all kept in static fields and reused by later calls. Each call then
 * builds a DefaultHttpClient over that manager, sets three request headers and reads the body,
 * going through the gzip decoder when a response header calls for it. Header names, values and log
 * tags come from decodeString over the encoded byte table.
 */
package com.b.a.a;

import android.net.http.AndroidHttpClient;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

public final class HttpPoster {

	/**
	 * Built together with httpParams and connectionManager and only replaced together, so the
	 * manager always matches the registry it was created with.
	 */
	private static SchemeRegistry schemeRegistry;
	private static ClientConnectionManager connectionManager;
	private static HttpParams httpParams;
	/**
	 * Holds the step values that decodeString adds up; single entries are also read directly as
	 * decodeString arguments.
	 */
	private static final byte[] encodedBytes = {
		     7, 89, 18, 5, 12, 0, -4, 3, -1, -14, -25, 11, 19, -17, 7, 12, 0, -4,
		-66, 71, -2, -14, 13, -17, 6, -2, 9, 6, -13, 14, 44, -1, 6, -15, 9, 6,
		-71, 71, 5, -9, -11, 2, -9, 13, -21, 19, -15, 30, 2, 5, -3, -56, 22, 44,
		-1, 6, -2, -3, -3, 10, -4, 10, -15, 7, -13, 12, 12, 0, -4, 44, -1, 6, -15,
		9, 6, -71, 24, 41, -11, 12, -11, 5, 5, -7, 34, 0, 2, 11, 4, -71, 24, 41,
		-11, 12, -11, 5, 5, -7, 15, 0, -4, -3, -6, -2, 19, -11, 6, -1, -63, 59, 9,
		-4, -1, 34, 0, 2, 11, 4 
	};

/**
 * Combined with literals by bitwise or to form decodeString arguments.
 */
private static int seedValue =  12;

	/**
	 * Enable or disable debug logging
	 */
	public static boolean debugLogging = false;
	/**
	 * Set the connection and socket read timeouts in seconds
	 */
	public static int timeoutSeconds = 60;
	/**
	 * Character set encoding
	 */
	public static String charset = decodeString(105, encodedBytes[88] , 27);
	/**
	 * Reset to 200 at the start of each post and set from the response status line after the body
	 * is read.
	 */
	private static int statusCode = 200;
	/**
	 * Stays empty unless the status is not 200.
	 */
	private static String reasonPhrase = "";

	/**
	 * Ports given to the two schemes when the registry is rebuilt.
	 */
	private static int httpPort = 80;
	private static int httpsPort = 443;
	
	// builds a string from the running sums stored in the encoded byte table
	private static String decodeString (int offset, int num, int lng) {
           // The first output byte is 112 - lng; each later byte adds the next table entry to the
           // previous one.
           int j = 112-lng;
           byte[] codedBytes = HttpPoster.encodedBytes;
           // The result always has num + 1 characters.
           final byte[] decodedBytes = new byte[num+1];
           // Offset 113 starts reading at index 0 and offset 49 at index 64, so a smaller offset
           // reads further into the table.
           int i = 113-offset, k = 0;
           if (codedBytes== null) {j += decodedBytes.length;i++;k=0;}
           while (true) {
               // The cast keeps only the low eight bits of the running sum.
               decodedBytes[k++] = (byte)j;
               // This String constructor maps each byte to the char with that unsigned value, so
               // no charset is involved.
               if (k == decodedBytes.length) return new String(decodedBytes, 0);
               j += codedBytes[i++];
           }
	}

	/**
     * Posts the request to the specific url
     * @param url url
     * @param msg message
     * @return the server's response
     * @throws Exception
     */
    public static String post(final String url, final String msg) throws Exception{
    	String resp = null;
    	if(debugLogging){
    		Log.i(decodeString(49, encodedBytes[41], encodedBytes[47]), url);
			Log.i(decodeString(49, encodedBytes[41], encodedBytes[47]), msg + decodeString(1 + encodedBytes[19], encodedBytes[5], 102 | encodedBytes[5]));
    	}
    	// Cleared first, so a call that throws leaves 200 and an empty phrase rather than the
    	// previous response's values.
    	statusCode = 200;
    	reasonPhrase = "";
    	try {
    		boolean forceClose = false;
    		// handle port change
        	URL urlObj = new URL(url);
        	// getPort returns -1 when the URL has no explicit port.
        	int port = urlObj.getPort();
        	String protocol = urlObj.getProtocol();
        	// Compared with the same decoded name that is registered with the plain socket factory
        	// below.
        	if(protocol.equals(decodeString(35 | seedValue, encodedBytes[7], encodedBytes[7] + 5))){
        		if(port == -1 && httpPort != 80){
            		 forceClose = true;
            		 httpPort = 80;
        		}
        	}else if(protocol.equals(decodeString(97 | seedValue, encodedBytes[88], encodedBytes[88] + 4))){
        		if(port == -1 && httpsPort != 443){
       			forceClose = true;
       			httpsPort = 443;
       		}
        	}
        	
    		// Timeouts and params are applied only here, so a changed timeoutSeconds takes effect
    		// only when the registry is rebuilt.
    		if(schemeRegistry == null || forceClose){
    			schemeRegistry = new SchemeRegistry();
    			schemeRegistry.register(new Scheme(decodeString(35 | seedValue, encodedBytes[7], encodedBytes[7] + 5), PlainSocketFactory.getSocketFactory(), httpPort));
    			schemeRegistry.register(new Scheme(decodeString(97 | seedValue, encodedBytes[88], encodedBytes[88] + 4), new SslSocketFactory() , httpsPort));
    	        
    			httpParams = new BasicHttpParams();
    			// Timeouts are in milliseconds, so the default 60 seconds becomes 60000.
    			HttpConnectionParams.setConnectionTimeout(httpParams, timeoutSeconds * 1000);
    			HttpConnectionParams.setSoTimeout(httpParams, timeoutSeconds * 1000);
    			httpParams.setParameter(decodeString(98, encodedBytes[22], encodedBytes[22] - 5), decodeString(54, encodedBytes[3], encodedBytes[22]));
    			// clear existing connections upon change
	    		if(connectionManager != null)
	    			connectionManager.shutdown();
    			
    			connectionManager = new ThreadSafeClientConnManager(httpParams, schemeRegistry);
    		}
        	
        	// A new client is made per call but shares the static manager and its pooled
        	// connections.
        	HttpClient client = new DefaultHttpClient(connectionManager, httpParams);
            HttpPost post = new HttpPost(url);
            post.setHeader(decodeString(83, encodedBytes[11], 33 | seedValue), decodeString(encodedBytes[98], encodedBytes[98], encodedBytes[98]));
            post.setHeader(decodeString(-encodedBytes[18], seedValue, 33 | seedValue), decodeString(1 + encodedBytes[19], encodedBytes[24], encodedBytes[5]));
            post.setHeader(decodeString(encodedBytes[5], encodedBytes[3], 42 | encodedBytes[3]), decodeString(encodedBytes[98], encodedBytes[98], encodedBytes[98]));
            // The body is encoded with charset, the same charset used to read the response.
            StringEntity se = new StringEntity(msg, charset);
            post.setEntity(se);
            HttpResponse response = client.execute(post);
            
            // decide whether the body has to be read through the gzip decoder
            boolean isGzip = false;
            // Any header with this name whose value equals the decoded string below turns on gzip
            // decoding; the loop stops at the first match.
            Header headers[] = response.getHeaders(decodeString(encodedBytes[30], encodedBytes[98], 33 | seedValue));
            for(int i=0; i<headers.length; i++){
            	if(headers[i].getValue().equals(decodeString(101, encodedBytes[7], encodedBytes[26]))){
            		isGzip = true;
            		break;
            	}
            }
            
            HttpEntity entity = response.getEntity();
            if(isGzip){
            	InputStream stream = AndroidHttpClient.getUngzippedContent(entity);
         		// readLine drops line terminators, so this path returns the lines joined with no
         		// separators, unlike the EntityUtils path.
         		BufferedReader reader = new BufferedReader(new InputStreamReader(stream, charset), 8192);
         		StringBuilder sb = new StringBuilder();
         		String line = null;
         		while ((line = reader.readLine()) != null)
         			sb.append(line);
         		resp = sb.toString();
            }else{
            	resp = EntityUtils.toString(entity, charset);
         	}
            
            if(debugLogging){
            	Log.i(decodeString(85, encodedBytes[41], encodedBytes[47]), "");
    			Log.i(decodeString(85, encodedBytes[41], encodedBytes[47]), resp + decodeString(1 + encodedBytes[19], encodedBytes[5], 102 | encodedBytes[5]));
        	}
            
    		// The status is recorded only after the body has been read, so an exception while
    		// reading leaves statusCode at 200.
    		statusCode = response.getStatusLine().getStatusCode();
    		if(statusCode != 200)
    			reasonPhrase = response.getStatusLine().getReasonPhrase();
    	} catch (Exception e) {
    		throw e;
    	}
    	// The body is returned whatever the status code; a non-200 response does not throw.
    	return resp;
	}
}
