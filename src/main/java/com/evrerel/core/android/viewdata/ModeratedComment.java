/*
 * Comment with a moderated flag starting false; equality still uses only the comment id.
 */
package com.evrerel.core.android.viewdata;

public class ModeratedComment extends Comment
{
    private Boolean moderated;

    public ModeratedComment() {
        moderated = false;
    }

    public void setModerated(Boolean moderated) {
        this.moderated = moderated;
    }

    public Boolean getModerated() {
        return moderated;
    }
}
