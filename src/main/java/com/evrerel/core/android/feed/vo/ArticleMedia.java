/*
 * Holds an article's image URLs and float dimensions; the two URL setters take a needPlus flag
 * that replaces each space with "+" when the URL is non-null.
 */
package com.evrerel.core.android.feed.vo;

import java.io.Serializable;

/**
 * Article media model.
 *
 */
public class ArticleMedia implements Serializable {

	private static final long serialVersionUID = 1L;

	private String articleBigImageUrl;
	private String articleMediaUrl;
	private float imageWidth;
	private float imageHeight;

	public String getArticleBigImageUrl() {
		return articleBigImageUrl;
	}

	// substitute "+" for white spaces in url
	public void setArticleBigImageUrl(String articleBigImageUrl, Boolean needPlus) {
		// needPlus is unboxed only when the URL is non-null, so a null URL is stored as null; "a
		// b.jpg" with needPlus true becomes "a+b.jpg".
		if((articleBigImageUrl != null) && needPlus){
			this.articleBigImageUrl = articleBigImageUrl.replace(" ", "+");
		}else {
			this.articleBigImageUrl = articleBigImageUrl;
		}
	}

	public String getArticleMediaUrl() {
		return articleMediaUrl;
	}

	// substitute "+" for white spaces in url
	public void setArticleMediaUrl(String articleMediaUrl, Boolean needPlus) {
		// Same rule as the big-image setter.
		if((articleMediaUrl != null) && needPlus){
			this.articleMediaUrl = articleMediaUrl.replace(" ", "+");
		}else {
			this.articleMediaUrl = articleMediaUrl;
		}
	}

	public float getImageWidth() {
		return imageWidth;
	}

	public void setImageWidth(float imageWidth) {
		this.imageWidth = imageWidth;
	}

	public float getImageHeight() {
		return imageHeight;
	}

	public void setImageHeight(float imageHeight) {
		this.imageHeight = imageHeight;
	}

}
