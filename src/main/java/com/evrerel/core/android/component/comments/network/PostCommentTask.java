/*
 * Sends a new comment to the remote service using a URL built by EchoCommentService.postComment.
 * It follows the same cycle as LikeCommentTask: show a spinner, POST, then parse the reply. A
 * reply whose "result" field equals "success", ignoring case, shows a confirmation toast and
 * finishes the calling activity. Any other result keeps the screen open with an error toast.
 */
package com.evrerel.core.android.component.comments.network;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;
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

class PostCommentTask extends AsyncTask<Void, Void, String> {
	final EchoCommentService service;
	final Activity activity;
	final String url;

	private ProgressDialog progressDialog = null;

	PostCommentTask(EchoCommentService service, Activity activity, String url) {
		this.service = service;
		this.activity = activity;
		this.url = url;
	}

	protected String request(Void... params) {
		String str = null;
		// The request has an empty body because the comment travels in the URL's content
		// parameter. A new DefaultHttpClient is created for each request, and an IOException
		// leaves the reply null.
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
			String message = null;
			// A null reply, non-JSON text or a missing "result" field throws inside this try and
			// is only printed, so a network failure produces no toast and the screen stays open.
			JSONObject jObj = new JSONObject(response);
			message = jObj.getString("result");
			Log.i("POST COMMENT Response result>>", message);
			if (message.equalsIgnoreCase("success")) {
				Toast.makeText(activity, "Comment Posted successfully.", Toast.LENGTH_SHORT).show();

				activity.finish();

			} else {
				Toast.makeText(activity, "Error in posting comment.  Please try again!", Toast.LENGTH_SHORT).show();
			}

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
