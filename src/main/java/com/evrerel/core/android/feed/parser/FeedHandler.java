package com.evrerel.core.android.feed.parser;

import android.text.Html;

import com.evrerel.core.android.feed.vo.Article;
import com.evrerel.core.android.feed.vo.ArticleMedia;
import com.evrerel.core.android.feed.vo.Enclosure;
import com.evrerel.core.android.util.CoreAppConstant;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * The default handler to parse xml feed
 * 
 */
public class FeedHandler extends DefaultHandler {
	
	private static String TAG = "FeedHandler";
	/**The 
	 * List of article objects**/
	protected List<Article> articleList = new ArrayList<Article>();
	/**Character data of the current element**/
	protected StringBuffer chars = new StringBuffer(50);
	protected Article currentArticle;
	protected String mediaUrl = null;
	/**Flag to adapt the thumbnail image url**/
	protected Boolean mustAdaptImageUrl;

	/**
	 * Used to parse feed and store it in ArrayList.
	 */
	public FeedHandler() {
		// An article exists before the first item so that elements outside an item have somewhere
		// to go.
		currentArticle = new Article();
	}
	
	/**
	 * Used to parse feed and store it in ArrayList.
	 * 
	 * @param mediaUrl
	 *            media url
	 * @param mustAdaptImageUrl
	 *            flag to adapt image url
	 */
	public FeedHandler(String mediaUrl, Boolean mustAdaptImageUrl) {
		this.mediaUrl = mediaUrl;
		this.mustAdaptImageUrl = mustAdaptImageUrl;
		currentArticle = new Article();
	}

	@Override
	public void startDocument() throws SAXException {
		super.startDocument();
		chars.setLength(0);
	}

	@Override
	public void endDocument() throws SAXException {
		super.endDocument();
		chars.setLength(0);

	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes atts) {
		// Text is collected per element, so the buffer is cleared at each start; text from a
		// parent before a child is lost.
		chars.setLength(0);

		if ("enclosure".equalsIgnoreCase(localName)) {
			Enclosure enclosure = new Enclosure(atts.getValue("url"), atts.getValue("type"));
			currentArticle.setEnclosure(enclosure);

		}
		if ("content".equalsIgnoreCase(localName)) {
			ArticleMedia media = new ArticleMedia();
			media.setArticleBigImageUrl(atts.getValue("url"), true);
			currentArticle.setArticleBigMedia(media);

		}

		if ("thumbnail".equalsIgnoreCase(localName)) 
		{
			ArticleMedia media = new ArticleMedia();
			// A non-empty mediaUrl from the constructor replaces every thumbnail URL, and height
			// and width are then not read.
			if (mediaUrl != null && mediaUrl.length() > 0) {
				media.setArticleMediaUrl(mediaUrl, true);
			} else {
				String newUrl= new String();
				// a handler made without arguments has no mustAdaptImageUrl
				if (Boolean.TRUE.equals(mustAdaptImageUrl))
					// "thumbnail-small." spans several of replaceSmallToXSmall's tokens, so it is
					// replaced as text
					newUrl = atts.getValue("url").replace("thumbnail-small.", "rectangle-xsmall.");
			else
					newUrl = replaceSmallToXSmall(atts.getValue("url"),"small","xsmall");
				media.setArticleMediaUrl(newUrl, true);
				// Float.valueOf throws on non-numeric text; only missing or empty values are
				// skipped.
				if (atts.getValue("height") != null && atts.getValue("height").length()>0)
				media.setImageHeight(Float.valueOf(atts.getValue("height")));
				if (atts.getValue("width") != null && atts.getValue("width").length()>0)
					media.setImageWidth(Float.valueOf(atts.getValue("width")));
			}
			currentArticle.setArticleMedia(media);

		}
	}

	/**
	 * main method to get the feed xml list
	 * 
	 * @return articleList
	 */
	public List<Article> getArticleList() {
		return articleList;
	}

	@Override
	public void endElement(String uri, String localName, String qName) throws SAXException {

		// A "section" element counts as the category only when it has a namespace, while
		// "category" counts with or without one.
		if ("category".equalsIgnoreCase(localName) || ("section".equalsIgnoreCase(localName) && (uri != null && uri.length()!=0))) {
			currentArticle.setCategory(chars.toString());
		} else if ("title".equalsIgnoreCase(localName) ) {
			currentArticle.setTitle(chars.toString());
		}
		else if ("description".equalsIgnoreCase(localName) && uri!=null && uri.length()==0) {
			String desc=chars.toString();
			if(desc!=null&& desc.contains(CoreAppConstant.PODCAST_FILTER_CLAUSE))
			{
				// Drops everything from the first occurrence of the filter clause onward before
				// the HTML is converted.
				desc = desc.substring(0,desc.indexOf(CoreAppConstant.PODCAST_FILTER_CLAUSE));
			}
			currentArticle.setDescription(Html.fromHtml(desc));
		} else if ("dek".equalsIgnoreCase(localName)) {
			currentArticle.setDek(chars.toString());
		} else if ("rubric".equalsIgnoreCase(localName)) {
			currentArticle.setRuberic(chars.toString());
		} else if ("pubDate".equalsIgnoreCase(localName)) {
			currentArticle.setPubDate(chars.toString());
		} else if ("author".equalsIgnoreCase(localName)) {
			currentArticle.setAuthor(chars.toString());
		} else if ("creator".equalsIgnoreCase(localName)) {
			currentArticle.setAuthor(chars.toString());
		} else if ("duration".equalsIgnoreCase(localName)) {
			currentArticle.setPodcastDuration(chars.toString());
		}
		else if("encoded".equalsIgnoreCase(localName)) {
			currentArticle.setEncodedContent(chars.toString());
		}
		else if("link".equalsIgnoreCase(localName)){
			// An empty link element keeps any URL set earlier rather than overwriting it with an
			// empty string.
			if(chars.length()>0)
				currentArticle.setArticleURL(chars.toString());
		}
		else if ("creator".equalsIgnoreCase(localName) && (uri!=null && uri.length()!=0)) {
			currentArticle.setAuthor(chars.toString());
		}

		// The finished article is stored and a fresh one started, so fields set after this belong
		// to the next item.
		if ("item".equalsIgnoreCase(localName)) {

			articleList.add(currentArticle);
			currentArticle = new Article();

		}
	}

	@Override
	public void characters(char[] ch, int start, int length) {
		// SAX may deliver one element's text in several chunks, so they are appended rather than
		// replaced.
		chars.append(new String(ch, start, length));
	}

	/**
	 * Used to replace small to xsmall keyword for different image url format
	 * 

	 * @param original
	 *            :Original string.
	 * @param find
	 *            :String to find.
	 * @param replacement
	 *            :String to replace.
	 * @return String after replacement.
	 */
	 String replaceSmallToXSmall(String original, String find, String replacement) {
		// Splits on the delimiters and keeps them as tokens, so only a whole token equal to find
		// is swapped. For example, "a/small.jpg" with find "small" becomes "a/xsmall.jpg", but
		// "smaller" is left alone; a find holding a delimiter such as "thumbnail-small." never
		// equals a single token.
		StringBuilder result = new StringBuilder(original.length());
		String delimiters = "+-*/(),. ";
		StringTokenizer st = new StringTokenizer(original, delimiters, true);
		while (st.hasMoreTokens()) {
			String w = st.nextToken();
			if (w.equals(find)) {
				result.append(replacement);
			} else {
				result.append(w);
			}
		}
		return result.toString();
	}

}
