/*
 * Deletes the saved article at a long-pressed list position once the user confirms, then refreshes
 * the list and the section buttons.
 */
package com.evrerel.core.android.activity.section;

import android.content.DialogInterface;

import com.evrerel.core.android.feed2.FeedManager;
import com.evrerel.core.android.article.Article;
import com.evrerel.core.android.savedarticles.SavedArticleStore;

class DeleteArticleListener implements DialogInterface.OnClickListener {
    final SectionDetailActivity activity;

    final int position;

    DeleteArticleListener(SectionDetailActivity owner, int position) {
        this.activity = owner;
        this.position = position;
    }

    public void onClick(DialogInterface dialog, int which) {
        // The position is looked up again in the section's feed, loaded without forcing a reload,
        // so it must match the row order the adapter showed.
        String sectionId = activity.settings.getSectionProvider().getLink(activity.sectionName).url;

        Article article = (Article) FeedManager.getInstance()
                .loadFeedForSection(activity, sectionId, false).getArticles().get(position);

        // Remove it from the saved articles
        SavedArticleStore.getInstance(activity).removeArticle(
                activity, article);

        // Refresh
        activity.articleAdapter.notifyDataSetChanged();
        // Reloads the articles through showArticles or a fresh load, depending on the section
        // store flag.
        activity.setupSectionButtons();
    }
}
