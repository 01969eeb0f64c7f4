/*
 * Downloads the image at the post-comment screen's avatarUrl on a background thread and shows it
 * in that screen's avatarImage on the UI thread. doInBackground only forwards to loadAvatar, and
 * onPostExecute only forwards to onAvatarLoaded, so the network work never touches views.
 */
package com.evrerel.core.android.component.comments;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;

class AvatarLoadTask extends AsyncTask<Void, Void, Bitmap> {
	final PostCommentActivity activity;

	AvatarLoadTask(PostCommentActivity activity) {
		this.activity = activity;
	}

	public Bitmap loadAvatar(Void... params) {
		Bitmap bitmap = null;

		try {
			// avatarUrl is kept URL-encoded and is decoded before parsing. A bad URL or any I/O
			// failure is printed and leaves the result null, and that null is still passed to the
			// image view.
			String urlStr = URLDecoder.decode(activity.avatarUrl, "UTF-8");
			URL url = new URL(urlStr);
			HttpURLConnection connection = (HttpURLConnection) url.openConnection();

			connection.setUseCaches(true);
			InputStream is = connection.getInputStream();
			bitmap = BitmapFactory.decodeStream(is);
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return bitmap;
	}

	protected void onAvatarLoaded(Bitmap bitmap) {
		activity.avatarImage.setImageBitmap(bitmap);

	}

	@Override
	public Bitmap doInBackground(Void... params) {
		return loadAvatar(params);
	}

	@Override
	protected void onPostExecute(Bitmap avatar) {
		onAvatarLoaded(avatar);
	}
}
