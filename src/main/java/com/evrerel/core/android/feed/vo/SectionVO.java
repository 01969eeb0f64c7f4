/*
 * Groups a section's articles with its name, label and one-way status flags; the list readers
 * return an empty list instead of null, while addArticle creates the list on first use.
 */
package com.evrerel.core.android.feed.vo;

import java.util.ArrayList;
import java.util.List;

public class SectionVO {

	private List<Article> articles;

	private String label;

	private String sectionName;

	private boolean forSummary = false;

	private List<Article> galleryArticles;

	private boolean fSectionDownloadComplete;

	private boolean fClearDone = false;

	public List<Article> getGalleryArticles() {
		return galleryArticles;
	}

	public void setGalleryArticles(List<Article> galleryArticles) {
		this.galleryArticles = galleryArticles;
	}

	public String getLabel() {
		// label must be set before this is called; the stored value keeps its case and only the
		// returned string is uppercased.
		return label.toUpperCase();
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getSectionName() {
		return sectionName;
	}

	public void setSectionName(String sectionName) {
		this.sectionName = sectionName;
	}

	public List<Article> getArticleForContent() {

		if (articles == null) {
			return new ArrayList<Article>();
		} else {
			// Returns at most the first two articles as a view backed by the list; with five
			// articles it gives indexes 0 and 1, and with two it returns the list itself.
			return articles.size() > 2 ? articles.subList(0, 2) : articles;
		}
	}

	public List<Article> getArticleForMedia() {

		if (articles == null) {
			return new ArrayList<Article>();
		} else {
			// Same as above with a limit of three.
			return articles.size() > 3 ? articles.subList(0, 3) : articles;
		}

	}

	public boolean isForSummary() {
		return forSummary;
	}

	public void setForSummary(boolean forSummary) {
		this.forSummary = forSummary;
	}

	public List<Article> getArticles() {
		// The empty list returned for null is not stored, so adding to it changes nothing; use
		// addArticle or setArticles.
		return articles == null ? new ArrayList<Article>() : articles;
	}

	public void setArticles(List<Article> articles) {
		this.articles = articles;
	}

	public void addArticle(Article article) {
		if (articles == null) {
			articles = new ArrayList<Article>();
		}

		articles.add(article);
	}

	public boolean isSectionDownloadComplete() {
		return fSectionDownloadComplete;
	}

	public void setSectionDownloadComplete() {
		this.fSectionDownloadComplete = true;
	}

	public boolean isCleared() {
		return fClearDone;
	}

	public void setCleared() {
		this.fClearDone = true;
	}

	public static SectionVO createForSection(String sectionName) {

		SectionVO sectionVO = new SectionVO();
		sectionVO.setSectionName(sectionName);
		sectionVO.setArticles(new ArrayList<Article>());
		sectionVO.setLabel(sectionName);
		return sectionVO;
	}

}
