/*
 * Downloads a URL fully into memory, then writes it to a file in the cache directory named by the
 * absolute value of the URL string's hash code. It returns that path, or an empty string when any
 * exception occurs. The same URL always maps to the same file name, so a repeat download
 * overwrites it.
 */
package com.evrerel.core.android.component.image;

import android.util.Log;

import com.evrerel.core.android.util.CacheUtil;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import org.apache.http.util.ByteArrayBuffer;

public class ImageLoader {

	public static String readDataFromNetwork(String entityUrl) {

		String fileName = "";

		try {
			URL url = new URL(entityUrl);
			fileName = CacheUtil.cacheDir + "/" + Math.abs(entityUrl.hashCode());
			File file = new File(fileName);
			long startTime = System.currentTimeMillis();
			Log.d("Slate", "download begin");
			Log.d("Slate", "download url:" + entityUrl);
			Log.d("Slate", "downloaded file name:" + fileName);
			URLConnection connection = url.openConnection();
			// getContentLength returns -1 when the length is unknown.
			int contentLength = connection.getContentLength();
			/* Open a connection to that URL. */
			InputStream is = connection.getInputStream();
			BufferedInputStream bis = new BufferedInputStream(is);
			int current = 0;
			int totalBytes = 0;
			/*
			 * Define InputStreams to read from the URLConnection.
			 */
			/* This is our buffer. */
			// the length is -1 when the server does not send it, so the buffers do not rest on it
			ByteArrayBuffer buffer = new ByteArrayBuffer(Math.max(contentLength, 0));
			byte[] chunk = new byte[8192];

			// read returns -1 at the end of the stream, which ends the loop.
			while ((current = bis.read(chunk, 0, chunk.length)) > 0) {

				buffer.append(chunk, 0, current);
				totalBytes += current;
			}

			// The file is opened only after the whole body has been read.
			FileOutputStream fos = new FileOutputStream(file);
			fos.write(buffer.toByteArray());
			fos.close();
			Log.d("Slate", "End writing the file");
			Log.d("Slate", "download ready in" + ((System.currentTimeMillis() - startTime) / 1000) + " sec");
			Log.d("Slate", "downloaded data size " + totalBytes);

		} catch (IOException e) {

			Log.d("Slate", "Error: " + e);
			// The already built path is reset so that callers such as LoaderTask see the failure.
			fileName = "";

		} catch (Exception e) {
			Log.d("Slate", "Exception: " + e);
			fileName = "";
		}

		return fileName;
	}

}
