/*
 * Serializable feed item that normalises text as it is set: setters strip HTML from the title and
 * dek, reformat numeric podcast durations, uppercase rubrics and remove commas from categories.
 * Two articles are equal when their URLs match ignoring case, which SavedArticleHandler relies on
 * through List.contains and remove. The description is a transient Spanned, so it does not survive
 * serialization, and forPersistence carries its text across a save and load.
 */
package com.evrerel.core.android.feed.vo;

import android.text.Html;
import android.text.Spanned;

import com.evrerel.core.android.util.CoreAppConstant;
import com.evrerel.core.android.util.DateUtility;

import java.io.Serializable;
import java.util.Locale;

/**
 * Article model.
 * 
 */

public class Article implements Serializable {

	private static final long serialVersionUID = 1L;

	private String title;
	/**
	 * Marked transient, so it is lost on serialization; SavedArticleHandler rebuilds it from
	 * forPersistence after loading.
	 */
	private transient Spanned description;
	private String pubDate;
	private String category;
	private String articleURL = "";
	private String permaLink;
	private String encodedContent;
	private String podcastDuration;
	private String videoContentURL;
	private Enclosure enclosure;
	private ArticleMedia articleMedia;
	private ArticleMedia articleBigMedia;
	private String author;
	private String ruberic;
	private String dek;
	/**
	 * Plain-text copy of the description, set before serialization because description itself is
	 * not written.
	 */
	private String forPersistence;
	
	private VideoArticleMedia videoArticleMedia;

	public String getPermaLink() {
		return permaLink;
	}

	public void setPermaLink(String permaLink) {
		this.permaLink = permaLink;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		// Trims, then removes every comma, so " News, " becomes "News"; category must not be null.
		this.category = category.trim().replace(",", "");
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		// Strips tags first, then unescapes, so "<b>A &amp; B</b>" becomes "A & B". Note &nbsp;
		// becomes "-", not a space.
		this.title = title.replaceAll("\\<.*?>", "").replace("&quot;", "\"").replace("&amp;", "&").replace("&nbsp;", "-");
	}

	public Spanned getDescription() {
		return description;
	}

	public void setDescription(Spanned description) {
		this.description = description;
	}

	public String getPubDate() {
		return pubDate;
	}

	public void setPubDate(String pubDate) {
		this.pubDate = pubDate;
	}

	public String getArticleURL() {
		return articleURL;
	}

	public void setArticleURL(String articleURL) {
		this.articleURL = articleURL;
	}

	public String getEncodedContent() {
		return encodedContent;
	}

	public void setEncodedContent(String encodedContent) {
		this.encodedContent = encodedContent;
	}

	public Enclosure getEnclosure() {
		return enclosure;
	}

	public void setEnclosure(Enclosure enclosure) {
		this.enclosure = enclosure;
	}

	public ArticleMedia getArticleMedia() {
		return articleMedia;
	}

	public void setArticleMedia(ArticleMedia articleMedia) {
		this.articleMedia = articleMedia;
	}

	public ArticleMedia getArticleBigMedia() {
		return articleBigMedia;
	}

	public void setArticleBigMedia(ArticleMedia articleBigMedia) {
		this.articleBigMedia = articleBigMedia;
	}

	public VideoArticleMedia getVideoArticleMedia() {
		return videoArticleMedia;
	}

	public void setVideoArticleMedia(VideoArticleMedia videoArticleMedia) {
		this.videoArticleMedia = videoArticleMedia;
	}

	public String getDek() {
		return dek;
	}

	public void setDek(String dek) {
		// A null dek leaves any earlier value unchanged; otherwise Html.fromHtml drops tags and
		// resolves entities before trimming.
		if (dek != null) {	
			this.dek = Html.fromHtml(dek).toString().trim();
		}
	}

	public String getPodcastDuration() {
		return podcastDuration;
	}

	public void setPodcastDuration(String podcastDuration) {
		
		// A value that already contains the play-time separator is taken as formatted; any other
		// value must parse as an integer, which DateUtility.convertToString turns into its display
		// string.
		if(podcastDuration.contains(CoreAppConstant.PLAY_TIME_SEPARATOR)) {
			this.podcastDuration = podcastDuration;
		}
		else {
		   Integer duration = Integer.parseInt(podcastDuration);
		   this.podcastDuration = DateUtility.convertToString(duration);
		}
	}

	public String getVideoContentURL() {
		return videoContentURL;
	}

	public void setVideoContentURL(String videoContentURL) {
		this.videoContentURL = videoContentURL;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		// Appends a trailing space, so "Ann" is stored as "Ann ".
		this.author = author + " ";
	}

	public String getRuberic() {
		return ruberic;
	}

	public void setRuberic(String ruberic) {
		// Uppercasing first means both constant checks below are matched against uppercase text.
		this.ruberic = ruberic.toUpperCase();
		
		
		this.ruberic = this.ruberic.replace(CoreAppConstant.ARTICLE_RUBERIC_DOUBLEX_STRING_TOBEFIXED, CoreAppConstant.ARTICLE_RUBERIC_DOUBLEX);
		
		// Replace the "FT" rubric with its fixed form
		if(CoreAppConstant.ARTICLE_RUBERIC_FT_STRING_TOBEFIXED.equals(this.ruberic.trim())) {
			this.ruberic = CoreAppConstant.ARTICLE_RUBERIC_FT;
		}
	}

	@Override
	public boolean equals(Object obj) {

		assert obj instanceof Article;

		Article thatObj = (Article) obj;

		// Equality is by URL ignoring case; a null URL matches only the same instance.
		return ( this == obj || (articleURL != null && articleURL.equalsIgnoreCase(thatObj.getArticleURL())));

	}

	/**
	 * Locale.ENGLISH keeps the lowercasing independent of the device locale, so URLs that differ
	 * only in case hash alike on every device; a null URL falls back to the identity hash,
	 * matching equals.
	 */
	@Override
	public int hashCode() {
		// equal articles have the same URL, ignoring case
		return articleURL == null ? super.hashCode() : articleURL.toLowerCase(Locale.ENGLISH).hashCode();
	}

	public String getForPersistence() {
		return forPersistence;
	}

	public void setForPersistence(String forPersistence) {
		this.forPersistence = forPersistence;
	}
	
}
