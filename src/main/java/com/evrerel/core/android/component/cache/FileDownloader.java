package com.evrerel.core.android.component.cache;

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

public class FileDownloader {
	/**
	 * Reads the whole body into memory, then writes it to cacheDir; returns that path, or "" on
	 * any exception.
	 */
	public static String download(String address) {
		String localPath = "";
		try {

			URL url = new URL(address);
			long startTime = 0;
			// The same URL always gets the same file name, and URLs with equal hash codes share
			// one; Math.abs(-42) gives "42".
			localPath = CacheUtil.cacheDir + "/" + Math.abs(address.hashCode());

			File file = new File(localPath);

			startTime = System.currentTimeMillis();
			Log.d("Slate", "download begin");
			Log.d("Slate", "download url:" + address);
			Log.d("Slate", "downloaded file name:" + localPath);

			/* Open a connection to that URL. */
			URLConnection connection = url.openConnection();

			/*
			 * Define InputStreams to read from the URLConnection.
			 */
			int downloadedData = 0;
			int read;
			int fileSize = connection.getContentLength();
			InputStream is = connection.getInputStream();
			BufferedInputStream bis = new BufferedInputStream(is);
			// the length is -1 when the server does not send it, so the buffers do not rest on it
			ByteArrayBuffer buffer = new ByteArrayBuffer(Math.max(fileSize, 0));
			byte[] data = new byte[8192];

			/*
			 * Read bytes to the Buffer until there is nothing more to read.
			 */

			while ((read = bis.read(data, 0, data.length)) > 0) {
				buffer.append(data, 0, read);
				downloadedData += read;
			}

			/* Write the downloaded bytes to the cache file. */
			FileOutputStream fos = new FileOutputStream(file);
			// The file is opened only after the full body has arrived, so a failed read leaves any
			// earlier file untouched.
			fos.write(buffer.toByteArray());
			fos.close();
			Log.d("Slate", "End writing the file");

			// Integer division gives whole seconds, e.g. 1999 ms shows as 1.
			Log.d("Slate", "download ready in" + ((System.currentTimeMillis() - startTime) / 1000) + " sec");
			Log.d("Slate", "downloaded data size " + downloadedData);

		} catch (IOException e) {
			Log.d("Slate", "Error: " + e);
			localPath = "";

		} catch (Exception e) {
			Log.d("Slate", "Exception: " + e);
			localPath = "";
		}

		return localPath;
	}

}
