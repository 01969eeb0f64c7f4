/*
 * Redirect policy for clients built by HttpClientFactory. It prints each status code it sees,
 * accepts only 301 and 302 as redirects, and takes the target from the response's first Location
 * header.
 */
package com.evrerel.core.android.component.comments.network;

import java.net.URI;
import java.net.URISyntaxException;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.RedirectHandler;
import org.apache.http.protocol.HttpContext;

final class LoggingRedirectHandler implements RedirectHandler {
	public URI getLocationURI(HttpResponse response, HttpContext context) {
		Header[] allHeaders = response.getAllHeaders();
		for (int i = 0; i < allHeaders.length; i++) {
			Header iterator = allHeaders[i];
		}

		URI redirectUri = null;
		Header[] headers = response.getHeaders("Location");
		try {
			// Only the first Location header is used, and a value that is not a valid URI is
			// printed and yields null as the target.
			redirectUri = new URI(headers[0].getValue().toString());
		} catch (URISyntaxException e) {
			e.printStackTrace();
		}

		return redirectUri;
	}

	public boolean isRedirectRequested(HttpResponse response, HttpContext context) {
		int statusCode = response.getStatusLine().getStatusCode();
		boolean redirect = false;
		System.out.println("Status code in side isRedirect >>" + statusCode);
		if (statusCode == HttpStatus.SC_MOVED_TEMPORARILY || statusCode == HttpStatus.SC_MOVED_PERMANENTLY) {
			redirect = true;
		}

		return redirect;
	}
}
