/*
 * Article that collects child articles in an ordered list and builds its cover media from a URL.
 */
package com.evrerel.core.android.feed.vo;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * vo for a gallery feed
 *
 */
public class GalleryArticle extends Article{

	private List<Article> gallery = new ArrayList<Article>();
	
	private String resourceUrl;
	
	public void addChild(Article article) {
		gallery.add(article);
	}
	
	public List<Article> getGallery() {
		return gallery;
	}

	public String getResourceUrl() {
		return resourceUrl;
	}

	public void setResourceUrl(String resourceUrl) {
		this.resourceUrl = resourceUrl;
	}
	
	/**
	 * Replaces any existing article media with a fresh ArticleMedia whose URL has its spaces
	 * turned into "+".
	 */
	public void setCoverImage(String coverImageUrl) {

		ArticleMedia media = new ArticleMedia();
		media.setArticleMediaUrl(coverImageUrl, true);
		setArticleMedia(media);
	}
}
