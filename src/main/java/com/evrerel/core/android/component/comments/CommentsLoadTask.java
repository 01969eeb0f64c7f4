/*
 * Loads one batch of comments or replies for the comments list screen and merges it into that
 * screen's state. onPreExecute puts a spinner in activity.progressDialog. The background step
 * refreshes the current user, fetches the given URL through activity.httpClient and reads the
 * parsed list back from it. The UI step dismisses the spinner, then replaces, appends or inserts
 * the batch as directed by the activity's loadFirstPage, viewingReplies and viewingNestedReplies
 * flags. Those flags, along with groupPosition and childPosition, are read when the batch arrives,
 * so they have to be set before execute.
 */
package com.evrerel.core.android.component.comments;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;

import com.evrerel.core.android.adapters.CommentsListAdapter;
import com.evrerel.core.android.integration.identity.authentication.IdentityLoginManager;
import com.evrerel.core.android.viewdata.Comment;

class CommentsLoadTask extends AsyncTask<String, Void, ArrayList<Comment>> {
	final CommentsListActivity activity;

	CommentsLoadTask(CommentsListActivity activity) {
		this.activity = activity;
	}

	protected ArrayList<Comment> loadInBackground(String... params) {
		// A cancelled task skips the fetch and returns null.
		if (!isCancelled()) {
			IdentityLoginManager identityLoginManager = new IdentityLoginManager(activity);
			identityLoginManager.queryCurrentUser(activity);

			String url = params[0];
			activity.httpClient.fetchComments(url, activity.viewingReplies, false);

			ArrayList<Comment> responseComments = activity.httpClient.getComments();

			return responseComments;
		}
		return null;
	}

	protected void publishComments(ArrayList<Comment> responseComments) {

		if ((activity.progressDialog != null) && activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}

		// handle the commentResult
		if (responseComments != null) {
			// Taken before the data changes so the list can be scrolled back to one row below the
			// old first visible row.
			int index = activity.commentList.getFirstVisiblePosition();
			// A first page replaces the list and builds a new adapter, and the title shows the
			// count held in CommentHttpClient.commentCount. A page of fewer than 10 comments
			// removes the load-more footer.
			if (activity.loadFirstPage) {

				activity.comments.clear();

				activity.sectionTitle.setText("Comments (" + CommentHttpClient.commentCount + ")");
				activity.comments = responseComments;
				activity.adapter = new CommentsListAdapter(activity, activity.comments);
				activity.commentList.setAdapter(activity.adapter);
				if (responseComments.size() < 10)
					activity.commentList.removeFooterView(activity.loadMoreButton);

				activity.loadMoreButton.setVisibility(View.VISIBLE);
				activity.footerAdded = true;
				activity.loadFirstPage = false;
			} else {

				if (activity.viewingReplies) {
					Comment comment = activity.comments.get(activity.groupPosition);
					System.out.println("detail :" + activity.comments.size() + "position:" + activity.groupPosition);
					if (comment.getReplies() == null)
						comment.setReplies(responseComments);
					else {
						ArrayList replies = comment.getReplies();

						if (activity.viewingNestedReplies) {
							// Nested replies go right after the tapped reply: with childPosition 2
							// the batch starts at index 3. Other reply loads are appended to the
							// end.
							replies.addAll(activity.childPosition + 1, responseComments);

						} else {
							replies.addAll(responseComments);
						}
					}
				} else {

					if ((responseComments.size() < 10) || (responseComments == null))
						activity.commentList.removeFooterView(activity.loadMoreButton);

					activity.comments.addAll(responseComments);
				}

				activity.adapter.notifyDataSetChanged();
				activity.commentList.setSelectionFromTop(index + 1, 0);
			}
			// Clearing viewingReplies here makes the next batch count as top-level comments again.
			if (activity.viewingReplies) {
				activity.commentList.expandGroup(activity.groupPosition);
				activity.liked = true;
				activity.viewingReplies = false;
			}
		} else {
			// A null result shows a retry toast and resets footerAdded.
			Toast.makeText(activity, "Could not fetch data.  Please try again.", Toast.LENGTH_SHORT).show();
			activity.footerAdded = false;
		}

		super.onPostExecute(responseComments);
	}

	@Override
	protected ArrayList<Comment> doInBackground(String... params) {
		return loadInBackground(params);
	}

	@Override
	protected void onPostExecute(ArrayList<Comment> responseComments) {
		publishComments(responseComments);
	}

	@Override
	protected void onPreExecute() {
		activity.progressDialog = new ProgressDialog(activity);
		activity.progressDialog.setIndeterminate(true);
		activity.progressDialog.setCancelable(true);
		activity.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		activity.progressDialog.setMessage("Loading...");

		activity.progressDialog.show();
	}
}
