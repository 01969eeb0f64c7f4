package com.evrerel.core.android.feed.parser;

import android.text.Html;

import com.evrerel.core.android.feed.vo.Article;
import com.evrerel.core.android.feed.vo.ArticleMedia;
import com.evrerel.core.android.feed.vo.VideoArticle;
import com.evrerel.core.android.feed.vo.VideoArticleMedia;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Video feed handler extended {@link FeedHandler} handler
 * 
 * 
 */
public class VideoFeedHandler extends FeedHandler {

	/**
	 * Set on each element start and end so only the first character chunk
	 * is read. Default value startParsing false
	 **/
	private boolean startParsing = false;
	/** Reset after every item, articleImage default false **/
	private boolean articleImage = false;
	/**
	 * Text of the current element
	 **/
	String chars = null;
	/**
	 * Video feed list to keep every parsed feed item
	 **/
	protected List<Article> articleList = new ArrayList<Article>();
	/** Video object **/
	private VideoArticle currentArticle;

	@Override
	public void startElement(String uri, String localName, String qName, Attributes atts) {

		// Together with characters, every text chunk of the element is kept.
		startParsing = true;
		chars = "";
		// currentArticle is null until a channel element opens, so an earlier title or thumbnail
		// would throw.
		if (localName.equals("channel")) {
			currentArticle = new VideoArticle();
		}
		
		// Only thumbnails with a height of exactly "90" become the list image; their width must be
		// numeric or Float.valueOf throws.
		if (localName.equals("thumbnail") && (uri != null && uri.length()!=0) && "90".equalsIgnoreCase(atts.getValue("height"))) {
			ArticleMedia media = new ArticleMedia();
			media.setArticleMediaUrl(atts.getValue("url"), true);
			media.setImageHeight(Float.valueOf(atts.getValue("height")));
			media.setImageWidth(Float.valueOf(atts.getValue("width")));
			currentArticle.setArticleMedia(media);
			
		}
		// A thumbnail with a height of exactly "360" becomes the video still image.
		if (localName.equals("thumbnail") && (uri != null && uri.length()!=0) && "360".equalsIgnoreCase(atts.getValue("height"))) {			
			VideoArticleMedia media= new VideoArticleMedia();
			media.setVideoMediaUrl(atts.getValue("url"));
			media.setVideoImageHeight(Float.valueOf(atts.getValue("height")));
			media.setVideoImageWidth(Float.valueOf(atts.getValue("width")));			
			currentArticle.setVideoArticleMedia(media);
		}
		if (localName.equals("content") && (uri != null && uri.length()!=0) ) {
			currentArticle.setVideoContentURL(atts.getValue("url"));
		}

	}

	/**
	 * Returns this class's own list, which hides the inherited articleList.
	 */
	@Override
	public List<Article> getArticleList() {
		return articleList;
	}

	@Override
	public void endElement(String uri, String localName, String qName) throws SAXException {

		startParsing = false;

		// chars is empty for an element without text.
		if (localName.equalsIgnoreCase("title")) {
			currentArticle.setTitle(chars);
		} else if (localName.equalsIgnoreCase("description")) {
			currentArticle.setDescription(Html.fromHtml(chars));
		} else if (localName.equals("category") && (uri != null && uri.length()!=0)) {
			currentArticle.setCategory(chars);
		} else if ("pubDate".equalsIgnoreCase(localName)) {
			currentArticle.setPubDate(chars);
		}
		if ("item".equalsIgnoreCase(localName)) {
			// Each item is added as a child of itself before being listed.
			currentArticle.addChild(currentArticle);
			articleList.add(currentArticle);
			currentArticle = new VideoArticle();
			articleImage = false;
		}

	}

	@Override
	public void characters(char[] ch, int start, int length) {
		if (startParsing) {
			chars = chars + new String(ch, start, length);
		}
	}

}
