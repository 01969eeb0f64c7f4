/*
 * Sends comment activity to a remote commenting service by packing a JSON activity into the query
 * string of an HTTPS URL. The URL also carries an app key read from string resources and the
 * current UserContext session number. postComment hands the URL to PostCommentTask and sendVerb
 * hands it to LikeCommentTask, and both tasks run the request off the UI thread. The listener
 * given at construction is what LikeCommentTask calls after a successful verb; the no-argument
 * constructor leaves it null.
 */
package com.evrerel.core.android.component.comments.network;

import android.app.Activity;
import android.os.AsyncTask;

import java.net.URLEncoder;

import org.json.JSONObject;

import com.evrerel.core.android.StringIds;
import com.evrerel.core.android.integration.identity.session.UserContext;

public class EchoCommentService {
	CommentsReloadListener listener;

	public EchoCommentService() {
	}

	public EchoCommentService(CommentsReloadListener listener) {
		this.listener = listener;
	}

	public void postComment(String avatar, String content, String name, String target, Activity context) {
		try {

			UserContext userContext = UserContext.getInstance();
			JSONObject contentObj = new JSONObject();
			JSONObject sourceObj = new JSONObject();

			contentObj.put("avatar", avatar);
			contentObj.put("content", content);
			contentObj.put("markers", "");
			contentObj.put("name", name);
			sourceObj.put("name", "dev.publisher.example");
			sourceObj.put("uri", "http://www.dev.publisher.example");
			sourceObj.put("icon", "");
			contentObj.put("source", sourceObj);
			contentObj.put("tags", "");
			contentObj.put("target", target);
			contentObj.put("url", "");
			contentObj.put("verb", "post");

			// The whole JSON text is percent-encoded into the single content parameter, so for
			// example a { becomes %7B.
			String encodedContent = URLEncoder.encode(contentObj.toString(), "UTF-8");
			String appKey = context.getResources().getString(StringIds.comment_app_key);
			String postUrl = "https://apps.echoenabled.com/v2/esp/activity?appkey=" + appKey + "&content="
					+ encodedContent + "&sessionID=" + userContext.getSessionRandomNumber();

			AsyncTask<Void, Void, String> postTask = new PostCommentTask(this, context, postUrl);
			postTask.execute(new Void[]{});

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public boolean sendVerb(String target, String parentId, String verb, Activity context) {

		try {

			UserContext userContext = UserContext.getInstance();
			JSONObject contentObj = new JSONObject();

			contentObj.put("target", target);
			contentObj.put("verb", verb);
			String encodedContent = URLEncoder.encode(contentObj.toString(), "UTF-8");
			String appKey = context.getResources().getString(StringIds.comment_app_key);
			// target-query scopes the verb to children of parentId. The method returns true
			// whether or not building the request failed, so its result carries no error signal.
			String postUrl = "https://apps.echoenabled.com/v2/esp/activity?appkey=" + appKey + "&content="
					+ encodedContent + "&target-query=childrenof:" + parentId + "&sessionID="
					+ userContext.getSessionRandomNumber();

			AsyncTask<Void, Void, String> likeTask = new LikeCommentTask(this, context, postUrl);
			likeTask.execute(new Void[]{});

			return true;

		} catch (Exception e) {
			e.printStackTrace();
		}
		return true;
	}

}
