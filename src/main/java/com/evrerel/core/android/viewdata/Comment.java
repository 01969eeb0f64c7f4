package com.evrerel.core.android.viewdata;

import android.util.Log;

import com.evrerel.core.android.util.DateUtility;

import java.util.ArrayList;

/**
 * A single comment; equality and hash use commentId only.
 */
public class Comment {


    private String body;
    private String authorName;
    private String date;
    private String locale;
    private int score;
    private int replyCount;
    private String sourceUrl;
    private ArrayList replies;
    private String title;
    private String publishedTime;
    private ArrayList mentions;
    private String editedBy;
    private String deviceId;
    private String avatarUrl;
    private ArrayList badges;
    private String commentId;
    private boolean flagged;
    private Boolean approved;

    public Comment() {

        authorName = "";
        locale = "";
        sourceUrl = "";
        date = "";
        title = "";
        publishedTime = "";
        deviceId = "";
        avatarUrl = "";
        commentId = "";
        flagged = false;
        approved = false;
    }

    public String getPublishedTime() {
        return publishedTime;
    }

    public void setScore(int score)
    {
        this.score = score;
    }

    public void setApproved(Boolean approved) {
        this.approved = approved;
    }

    public void setPublishedTime(String publishedTime) {

        // Log.i throws if publishedTime is null.
        Log.i("commentsVO commentPublishedTime :",publishedTime);
        // DateUtility.formatDate is applied twice in a row, so the stored value is the output of
        // two passes.
        publishedTime = DateUtility.formatDate(publishedTime);
        publishedTime = DateUtility.formatDate(publishedTime);
        this.publishedTime = publishedTime;
    }

    public void setBadges(ArrayList badges) {

        this.badges = badges;
    }

    public String getDate() {
        return date;
    }

    public void setReplyCount(int replyCount) {
        this.replyCount = replyCount;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setReplies(ArrayList replies) {
        this.replies = replies;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {

        // Removes tags, decodes some entities and trims; a non-breaking space becomes a hyphen. A
        // null body throws.
        body = body.replaceAll("\\<.*?>", "").replace("&quot;", "\"").replace("&amp;", "&").replace("&nbsp;", "-").replace("&gt;", ">").trim();
        this.body = body;
    }

    public void setMentions(ArrayList mentions) {
        this.mentions = mentions;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCommentId() {
        return commentId;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires the exact same class, so a ModeratedComment never equals a plain Comment with
        // the same id.
        if (o == null || getClass() != o.getClass()) return false;

        Comment comment = (Comment) o;

        if (commentId != null ? !commentId.equals(comment.commentId) : comment.commentId != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        return commentId != null ? commentId.hashCode() : 0;
    }

    public int getScore()
    {
        return score;
    }

    public void setEditedBy(String editedBy) {
        this.editedBy = editedBy;
    }

    public int getReplyCount() {
        return replyCount;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public ArrayList getBadges() {
        return badges;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public ArrayList getReplies() {
        return replies;
    }

    public ArrayList getMentions() {
        return mentions;
    }

    public Boolean getApproved() {
        return approved;
    }
}
