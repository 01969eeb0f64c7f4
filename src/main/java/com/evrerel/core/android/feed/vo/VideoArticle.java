/*
 * Article for video items that keeps its own video media, image size and keywords, collects child
 * articles and builds its cover media from a URL.
 */
package com.evrerel.core.android.feed.vo;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * model for any video items in a feed
 * 
 */
public class VideoArticle extends Article {

	/**
	 * Shadows Article's private field of the same name; the overridden accessors below read and
	 * write only this one.
	 */
	private VideoArticleMedia videoArticleMedia;
	
	private float videoImageWidth;
	
	private float videoImageHeight;
	
	private List<Article> video = new ArrayList<Article>();
	
	private String videoImageURL;
	
	private String videoKeywords;
	
	@Override
	public VideoArticleMedia getVideoArticleMedia() {
		return videoArticleMedia;
	}

	@Override
	public void setVideoArticleMedia(VideoArticleMedia videoArticleMedia) {
		this.videoArticleMedia = videoArticleMedia;
	}
	
	public float getVideoImageWidth() {
		return videoImageWidth;
	}

	public void setVideoImageWidth(float videoImageWidth) {
		this.videoImageWidth = videoImageWidth;
	}

	public float getVideoImageHeight() {
		return videoImageHeight;
	}

	public void setVideoImageHeight(float videoImageHeight) {
		this.videoImageHeight = videoImageHeight;
	}

	public String getVideoImageURL() {
		return videoImageURL;
	}

	public void setVideoImageURL(String videoImageURL) {
		this.videoImageURL = videoImageURL;
	}

	public String getVideoKeywords() {
		return videoKeywords;
	}

	public void setVideoKeywords(String videoKeywords) {
		this.videoKeywords = videoKeywords;
	}


	/**
	 * Children are appended in call order to the live list that getVideo returns.
	 */
	public void addChild(Article article) {
		video.add(article);
	}
	
	public List<Article> getVideo() {
		return video;
	}
	
	/**
	 * Replaces any existing article media, turning spaces in the URL into "+".
	 */
	public void setCoverImage(String coverImageUrl) {

		ArticleMedia media = new ArticleMedia();
		media.setArticleMediaUrl(coverImageUrl, true);
		setArticleMedia(media);
	}
}
