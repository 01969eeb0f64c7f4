/*
 * Lists comments for the URL in the COMMENT_URL extra and drives a popup of per-comment actions.
 * onCreate binds the views and attaches the listener objects, each built with this activity; with
 * no network it finishes, and Android then skips onResume. Each onResume and reload resets paging
 * and reply state, re-adds the Load More footer, rebuilds the quick actions, then starts a count
 * thread and a CommentsLoadTask. onViewReplies and onViewNestedReplies store the tapped positions
 * and reply URLs in fields before loading. setupQuickActions must run before runReplyAction, which
 * sets the click listener on the popup just built.
 */
package com.evrerel.core.android.component.comments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.evrerel.core.android.DrawableIds;
import com.evrerel.core.android.LayoutIds;
import com.evrerel.core.android.MenuIds;
import com.evrerel.core.android.StringIds;
import com.evrerel.core.android.ViewIds;
import com.evrerel.core.android.activity.WapoApplication;
import com.evrerel.core.android.component.comments.network.EchoCommentService;
import com.evrerel.core.android.component.comments.network.CommentsReloadListener;
import com.evrerel.core.android.component.popup.ActionItem;
import com.evrerel.core.android.component.popup.QuickAction;
import com.evrerel.core.android.integration.identity.session.SessionStore;
import com.evrerel.core.android.integration.identity.session.UserContext;
import com.evrerel.core.android.adapters.CommentsListAdapter;
import com.evrerel.core.android.util.AppSettings;
import com.evrerel.core.android.util.NetworkUtil;
import com.evrerel.core.android.viewdata.Caption;
import com.evrerel.core.android.viewdata.Comment;
import com.evrerel.core.android.viewdata.KeyValue;
import com.evrerel.core.android.viewdata.ModeratedComment;

import java.util.ArrayList;

/**
 * Activity that lists the comments for the URL passed in the <code>COMMENT_URL</code> extra, with expandable replies and a quick action menu&#46;
 * Uses view as:&#46;
 * 
 * <pre>
 * <code>
 * Intent intent = new Intent(this, CommentsListActivity.class);
 * intent.putExtra("COMMENT_URL", args[0]);
 * startActivity(intent);
 * </code>
 * </pre>
 */
public class CommentsListActivity extends Activity implements CommentsReloadListener {

  /**
   * Log tag; loadComments and the reply loaders append a suffix naming the query.
   */
  static final String TAG = CommentsListActivity.class.getName();
  ExpandableListView commentList;
    /**
     * Group and child indexes of the last comment whose replies were requested; reload and
     * onResume reset them to 0.
     */
    int groupPosition;
    int childPosition;
    Button loadMoreButton;
    Button addCommentButton;
    ImageButton refreshButton;
    TextView sectionTitle;
    QuickAction quickAction;
    ActionItem replyActionItem;
    ActionItem replyToCommentItem;
    ActionItem refreshItem;
    ActionItem likeItem;
    ActionItem flagItem;
    private AlertDialog logoutDialog;

  /**
   * Query URLs built just before each load starts, so they always hold the latest request.
   */
  String commentsUrl = null;
    private String repliesUrl = null;
    private String nestedRepliesUrl = null;
    String countUrl = null;
    String targetUrl;
    String queryId;
    String commentUrl;

    CommentHttpClient httpClient = new CommentHttpClient();
    CommentsListAdapter adapter;
  ArrayList<Comment> comments = new ArrayList<Comment>();
    ProgressDialog progressDialog = null;
    /**
     * Reset to true on every reload and resume.
     */
    boolean loadFirstPage = true;
    /**
     * onViewReplies sets viewingReplies; reload and onResume clear it, but nothing here clears
     * viewingNestedReplies.
     */
    boolean viewingReplies = false;
    boolean viewingNestedReplies = false;
    /**
     * Derived in onResume from the provider name and cleared by clearSessions; it gates the like
     * and flag actions and the like and flag checks.
     */
    private boolean loggedIn;
    boolean liked = false;
    /**
     * When true, setupQuickActions shows the dislike icon instead of like; flagged chooses unflag
     * the same way.
     */
    boolean liking = false;
    boolean flagged = false;
    /**
     * Guards removeFooterView so the footer is removed only while it is recorded as added.
     */
    boolean footerAdded = false;
    EchoCommentService commentService;
    AppSettings settings = WapoApplication.getInstance().getSession();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(NetworkUtil.isNetworkAvailable(this)) {
            setContentView(LayoutIds.comments_list);

        // Prefix of every count and top-level search query built below.
        commentUrl = getIntent().getStringExtra("COMMENT_URL");  // the URL whose comments are listed
        commentList = (ExpandableListView) findViewById(ViewIds.expandable_listView);

        commentList.setDivider(null);
        loadMoreButton = new Button(this);
        addCommentButton = (Button) findViewById(ViewIds.add_comments);

        refreshButton = (ImageButton)findViewById(ViewIds.section_refresh);
        refreshButton.setOnClickListener(new ReloadClickListener(this));

        sectionTitle = (TextView)findViewById(ViewIds.section_select);

        loadMoreButton.setOnClickListener(new LoadMoreClickListener(this));

        addCommentButton.setOnClickListener(new PostCommentClickListener(this));

        commentList.setOnGroupClickListener(new CommentGroupClickListener(this));

        commentList.setOnChildClickListener(new CommentChildClickListener(this));
        commentService = new EchoCommentService(this);
        } else {
            finish();
        }
    }

  // load the count of the comments
    private void loadCommentCount() {

        // Count URL is the base count query, then commentUrl, the configured unpaged suffix and
        // the app key string, in that order; the request itself runs on a separate thread.
        countUrl = "http://api.echoenabled.com/v1/count?q=childrenof:"
                + commentUrl
                + settings.getIdentityConfig().getCommentQueryNoPaging()
                + getResources().getString(StringIds.comment_app_key);

        Thread commentCountThread = new CommentCountThread(this);

        commentCountThread.start();
    }

  // Load the top-level comments
  private void loadComments() {
    // Also kept in the queryId field; the search URL wraps it between the childrenof query and the
    // appkey parameter.
    queryId = commentUrl + settings.getIdentityConfig().getCommentQueryTop10();
        commentsUrl = "http://api.echoenabled.com/v1/search?q=childrenof:" + queryId + "+&appkey=" + getResources().getString(StringIds.comment_app_key);
        Log.i(TAG+"QUERY_URI_FOR_comments>>",commentsUrl);
        // Checked again because reload can be triggered long after onCreate.
        if (NetworkUtil.isNetworkAvailable(this)) {
            new CommentsLoadTask(this).execute(new String[]{commentsUrl});
        }
    }

  // show, hide or load the replies to a comment
  public void onViewReplies(Comment c, int groupPosition) {
    viewingReplies = true;
    String parentCommentId = c.getCommentId();
    String authorName = c.getAuthorName();
    this.groupPosition = groupPosition;
    System.out.println("in view reply :" + authorName + this.groupPosition);
    // Replies are queried by the parent comment's id with the configured top-15 suffix.
    repliesUrl = "http://api.echoenabled.com/v1/search?q=childrenof:" + parentCommentId + settings.getIdentityConfig().getCommentQueryTop15() + getResources().getString(StringIds.comment_app_key);
        Log.i(TAG + "QUERY_URI_FOR_REPLIES_LEVEL1", repliesUrl);
        // An expanded group collapses; a group with loaded replies expands from data already held; any
        // other group triggers a reply load and marks the comment approved.
        if (commentList.isGroupExpanded(this.groupPosition)) {
            commentList.collapseGroup(this.groupPosition);
        } else if (c.getReplies() != null) {
            commentList.expandGroup(this.groupPosition);
        } else {
            new CommentsLoadTask(this).execute(new String[]{repliesUrl});
            c.setApproved(true);
        }
    }

  // load the replies to a reply
  public void onViewNestedReplies(ModeratedComment mc, int childPosition) {
    // Unlike onViewReplies there is no collapse or cached path: every call issues a new request
    // and sets the moderated flag.
    viewingReplies = true;
    viewingNestedReplies = true;
    String parentCommentId = mc.getCommentId();
    String authorName = mc.getAuthorName();
    this.childPosition = childPosition;
    System.out.println("in view reply :" + authorName + this.groupPosition);
    nestedRepliesUrl = "http://api.echoenabled.com/v1/search?q=childrenof:" + parentCommentId + settings.getIdentityConfig().getCommentQueryTop10AppKey()
        + getResources().getString(StringIds.comment_app_key);
    Log.i(TAG + "QUERY_URI_FOR_REPLIES_LEVEL2", nestedRepliesUrl);
    new CommentsLoadTask(this).execute(new String[]{nestedRepliesUrl});
    mc.setModerated(true);
  }

  @Override
  public void onReload(boolean allButton) {
    // The allButton argument is ignored; every reload is the same full reset.
    reload();
  }

  // reload the comments
  final void reload() {
    // Resets state, swaps the footer for a fresh one, then issues the count and top-level loads;
    // removing first keeps the list from holding the button twice.
    loadFirstPage = true;
    viewingReplies = false;
    groupPosition = 0;
    childPosition=0;
    if (footerAdded == true) {
      commentList.removeFooterView(loadMoreButton);
      footerAdded = false;
    }
    showLoadMore();
    loadCommentCount();
    loadComments();
  }

  public void loadPostCommentView(Comment c) {
    // A null comment reuses the previous targetUrl, which starts out null.
    if (c != null) {
      targetUrl = c.getCommentId();
    }

    // Stored in the user context too, since the post screen falls back to it when the TARGET_URL
    // extra is null or empty.
    UserContext.getInstance().setReplyTarget(targetUrl);
    Intent intent = new Intent(this, PostCommentActivity.class);
    intent.putExtra("TARGET_URL", targetUrl);
        startActivity(intent);
    }

  // add the Load More footer, initially invisible
  private void showLoadMore() {
    loadMoreButton.setText("Load More");
    commentList.addFooterView(loadMoreButton);
    // Added invisible, so the footer keeps its space while the button is hidden.
    loadMoreButton.setVisibility(View.INVISIBLE);
  }

  // the menu itself is inflated in onPrepareOptionsMenu
  @Override
  public boolean onCreateOptionsMenu(Menu menu){
    // Returning true lets the menu show; items are inflated in onPrepareOptionsMenu.
    return true;
    }


  // Handling item selection
  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
      // The login toggle shows the logout dialog for a named provider and the login screen for
      // "Anonymous"; the super result is returned either way.
      if(item.getItemId() == ViewIds.log_in_toggle){
      if(UserContext.getInstance().getProviderName() != "Anonymous"){
           showLogoutDialog();
      }else{
          startActivity(new Intent(getApplicationContext(), UserLoginActivity.class));
        }
        }
      return super.onOptionsItemSelected(item);
  }

  // show Logout dialog
  private void showLogoutDialog(){
    // Yes and No listeners receive this activity.
    logoutDialog = new AlertDialog.Builder(this).create();
    logoutDialog.setTitle(StringIds.log_out_alert_title);
    logoutDialog.setMessage(getResources().getString(StringIds.log_out_alert_message));
    logoutDialog.setButton("Yes", new LogoutConfirmListener(this));
    logoutDialog.setButton2("No", new LogoutCancelListener(this));
    logoutDialog.show();
  }

  /**
   * Clears the facebook, identity, google and yahoo sessions, marks the user anonymous and logged
   * out, then clears the user context instance.
   */
  final void clearSessions(){
    SessionStore.clearSession("facebook-session", this);
    SessionStore.clearSession("identity-session", this);
    SessionStore.clearSession("google-session", this);
    SessionStore.clearSession("yahoo-session", this);
    UserContext.getInstance().setProviderName("Anonymous");
    loggedIn = false;
    UserContext.getInstance().clearInstance();
  }

  @Override
  public boolean onPrepareOptionsMenu(Menu menu) {
    // Inflates only into an empty menu, so repeated prepare calls add no duplicates; item 0 is the
    // login toggle retitled below.
    if(!menu.hasVisibleItems()) {
      getMenuInflater().inflate(MenuIds.comment_menu, menu);
    }if(UserContext.getInstance().getProviderName() != "Anonymous"){
      menu.getItem(0).setTitle("Logout");
      menu.getItem(0).setIcon(DrawableIds.icon_logout);
    }else{
      menu.getItem(0).setTitle("Login");
      menu.getItem(0).setIcon(DrawableIds.icon_login);
    }
        return true;
    }

  // setup the quick actions ( like, reply, dislike, flag, refresh )
  final void setupQuickActions(boolean viewingReplies, boolean hasReplies) {

    // A new popup is built each call, so items from an earlier call never pile up. Ids become
    // click positions minus one: logged out with no replies, only reply-to-comment (id 2) is added
    // and reports position 1; logged in with replies, ids 1 to 4 report 0 to 3.
    quickAction = null; // initially the quickAction will be null
    quickAction = new QuickAction(this); // and the new quickAction will be defined
    replyActionItem = new ActionItem();
    if (hasReplies) {
      if (!viewingReplies) {
        replyActionItem.setIcon(getResources().getDrawable(DrawableIds.quick_view_reply)); // loading the reply icon in the ActionItem
        quickAction.addActionItem(replyActionItem, 1 ); // adding the ActionItem i.e ReplyActionItem to the QuickAction
      } else {
        replyActionItem.setIcon(getResources().getDrawable(DrawableIds.quick_hide_reply));
        quickAction.addActionItem(replyActionItem, 1);
      }
    }

    replyToCommentItem = new ActionItem();
    replyToCommentItem.setIcon(getResources().getDrawable(DrawableIds.quick_reply));
    quickAction.addActionItem(replyToCommentItem,2);


    refreshItem = new ActionItem();

    refreshItem.setIcon(getResources().getDrawable(DrawableIds.quick_refresh));

    // Like and flag items are added only when logged in.
    if(loggedIn){

      likeItem = new ActionItem();
      if(liking){
        likeItem.setIcon(getResources().getDrawable(DrawableIds.quick_dislike));
      }else{
        likeItem.setIcon(getResources().getDrawable(DrawableIds.quick_like));
      }

      flagItem = new ActionItem();
      if(flagged){
        flagItem.setIcon(getResources().getDrawable(DrawableIds.quick_unflag));
      }else{
        flagItem.setIcon(getResources().getDrawable(DrawableIds.quick_flag));
      }


      quickAction.addActionItem(likeItem,3);
      quickAction.addActionItem(flagItem,4);
    }

  }

  // route the quick action clicks for the given comment
  final void runReplyAction(final Comment c, final ModeratedComment mc, final int position, final boolean isReply) {
    // Replaces the listener on the current popup, so it must follow the latest setupQuickActions
    // call.
    quickAction.setOnActionItemClickListener(new CommentActionListener(this, isReply, mc, position, c));
  }

  // whether the logged-in user's name is in the comment's likes
  boolean isLikedByUser(Comment comment) {
    // True when any like's hint equals the user's name; false when logged out or when the comment
    // has no likes.
    boolean likedByUser = false;
    ArrayList<Caption> likes = comment.getLikes();
    if (loggedIn && likes != null ) {
      for (Caption tag : likes) {
        String name = tag.getHint();
        if (UserContext.getInstance().getName().equals(name)) {
          likedByUser = true;
        }
      }
    }
    return likedByUser;
  }

  // whether the logged-in user's name is in the comment's flags
  final boolean isFlaggedByUser(final Comment c) {
    // Same check against each flag's value.
    boolean flaggedByUser = false;
    ArrayList<KeyValue> flags = c.getFlags();
    if (loggedIn && flags != null) {
      for (KeyValue flag : flags) {
        String name = flag.getValue();
        if (UserContext.getInstance().getName().equals(name)) {
          flaggedByUser = true;
        }
      }
    }
    return flaggedByUser;
  }

  // initializing the things on the resume of this activity
    @Override
    protected void onResume() {
        // Login state is read from the provider name before the quick actions are rebuilt, since
        // setupQuickActions reads loggedIn.
        super.onResume();
        loadFirstPage = true;
        groupPosition = 0;
        viewingReplies = false;
        if (!UserContext.getInstance().getProviderName().equals("Anonymous")) {
            loggedIn = true;
        } else {
            loggedIn = false;
        }
        if (footerAdded == true) {
            commentList.removeFooterView(loadMoreButton);
            footerAdded = false;
        }
        showLoadMore();
        setupQuickActions(false, false);
        loadCommentCount();
        loadComments();
    }

}
