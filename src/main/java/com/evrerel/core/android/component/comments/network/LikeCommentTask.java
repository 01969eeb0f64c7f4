/*
 * Runs one like, unlike, flag or unflag request built by EchoCommentService and reports the
 * outcome. A spinner is shown before the request, and the URL is POSTed with an empty body because
 * all its data is in the query string. The reply text is then parsed on the UI thread.
 */
package com.evrerel.core.android.component.comments.network;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONObject;

import com.evrerel.core.android.integration.identity.session.StreamUtils;

class LikeCommentTask extends AsyncTask<Void, Void, String> {
	final EchoCommentService service;
	final Activity activity;
	final String url;

	private ProgressDialog progressDialog = null;

	LikeCommentTask(EchoCommentService service, Activity activity, String url) {
		this.service = service;
		this.activity = activity;
		this.url = url;
	}

	protected String request(Void... params) {
		String str = null;
		// A plain DefaultHttpClient is used rather than HttpClientFactory, so that factory's
		// timeouts and redirect handler don't apply here. An IOException leaves the result null.
		HttpClient httpclient = new DefaultHttpClient();
		HttpPost httpPost = new HttpPost(url);
		try {

			HttpResponse response = httpclient.execute(httpPost);
			HttpEntity resEntityPost = response.getEntity();
			InputStream commentsStream = resEntityPost.getContent();
			str = StreamUtils.readStream(commentsStream);
		} catch (IOException e) {
			e.printStackTrace();
		}

		return str;
	}

	protected void handleResponse(String response) {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		try {
			// The reply must be JSON with a "result" field. "success" in any letter case triggers
			// the service listener's reload with true; anything else shows a toast. A null or
			// unparsable reply throws here and is only printed, so the user sees no message.
			JSONObject jObj = new JSONObject(response);
			String message = jObj.getString("result");

			if (message.equalsIgnoreCase("success"))
				service.listener.onReload(true);

			else
				Toast.makeText(activity, "An error occurred while liking the comment.  Please try again!",
						Toast.LENGTH_SHORT).show();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected String doInBackground(Void... params) {
		return request(params);
	}

	@Override
	protected void onPostExecute(String response) {
		handleResponse(response);
	}

	@Override
	protected void onPreExecute() {
		progressDialog = new ProgressDialog(activity);
		progressDialog.setIndeterminate(true);
		progressDialog.setCancelable(true);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage("Posting...");

		progressDialog.show();

	}
}
