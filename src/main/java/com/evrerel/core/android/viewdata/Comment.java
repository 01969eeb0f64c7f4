/*
 * Comment record for display. The constructor sets most string fields to empty strings and the
 * flags to false, while body, conversation id and the lists stay null until set. setBody and
 * setPublishedTime clean their input before storing it. Equality and hashing use only the comment
 * id and the exact class.
 */
package com.evrerel.core.android.viewdata;

import android.util.Log;

import com.evrerel.core.android.util.DateUtility;

import java.util.ArrayList;

public class Comment {


    private String body;
    private String sourceName;
    private String authorName;
    private String locale;
    private int repliesCount;
    private int likesCount;
    private String sourceUrl;
    private ArrayList likes;
    private String avatarUrl;
    private String publishedTime;
    private ArrayList flags;
    private String conversationId;
    private String deviceId;
    private String targetId;
    private ArrayList replies;
    private String commentId;
    private boolean flagged;
    /**
     * A Boolean, not a boolean, so setApproved can store null.
     */
    private Boolean approved;

    public Comment() {

        sourceName = "";
        locale = "";
        sourceUrl = "";
        authorName = "";
        avatarUrl = "";
        publishedTime = "";
        deviceId = "";
        targetId = "";
        commentId = "";
        flagged = false;
        approved = false;
    }

    public String getPublishedTime() {
        return publishedTime;
    }

    public void setRepliesCount(int repliesCount)
    {
        this.repliesCount = repliesCount;
    }

    public void setApproved(Boolean approved) {
        this.approved = approved;
    }

    public void setPublishedTime(String publishedTime) {

        // Log rejects a null message, so a null time throws here before formatting.
        Log.i("commentsVO commentPublishedTime :",publishedTime);
        // DateUtility.formatDate is applied twice in a row, so the stored value is the output of
        // two passes.
        publishedTime = DateUtility.formatDate(publishedTime);
        publishedTime = DateUtility.formatDate(publishedTime);
        this.publishedTime = publishedTime;
    }

    public void setReplies(ArrayList replies) {

        this.replies = replies;
    }

    public String getAuthorName() {
        return authorName;
    }

    public void setLikesCount(int likesCount) {
        this.likesCount = likesCount;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public void setLikes(ArrayList likes) {
        this.likes = likes;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {

        // Tags are removed as in Article.setSummary, then four entities are decoded and the result
        // trimmed, so "<p>a &gt; b</p> " becomes "a > b"; a null body throws.
        body = body.replaceAll("\\<.*?>", "").replace("&quot;", "\"").replace("&amp;", "&").replace("&nbsp;", "-").replace("&gt;", ">").trim();
        this.body = body;
    }

    public void setFlags(ArrayList flags) {
        this.flags = flags;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getCommentId() {
        return commentId;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing classes means a Comment and a ModeratedComment with the same id are never
        // equal.
        if (o == null || getClass() != o.getClass()) return false;

        Comment comment = (Comment) o;

        // Two comments whose ids were never set compare equal, since the constructor gives each
        // the same default.
        if (commentId != null ? !commentId.equals(comment.commentId) : comment.commentId != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Matches equals: a null id hashes to 0.
        return commentId != null ? commentId.hashCode() : 0;
    }

    public int getRepliesCount()
    {
        return repliesCount;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public int getLikesCount() {
        return likesCount;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public ArrayList getReplies() {
        return replies;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public ArrayList getLikes() {
        return likes;
    }

    public ArrayList getFlags() {
        return flags;
    }

    public Boolean getApproved() {
        return approved;
    }
}
