/*
 * Parses a feed into ArticleBundle objects, one per item element, and returns them from getItems
 * in place of the inherited list. It collects text in its own currentText, not the inherited
 * buffer. startElement clears it and turns collection on, and endElement turns collection off
 * before copying the text into the bundle, so only text up to the first closing tag after a start
 * is kept. A bundle is created when a channel element starts and again after every item, and the
 * finished one is appended to channels when its item ends.
 */
package com.evrerel.core.android.feed;

import android.text.Html;

import com.evrerel.core.android.article.ArticleBundle;
import com.evrerel.core.android.article.MediaRendition;
import com.evrerel.core.android.article.Photo;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public class ChannelFeedHandler extends RssFeedHandler {
	
	/**
	 * Null until a channel element starts, so any tracked element must sit inside one. The bundle
	 * made there also takes the channel's own title and description, which the first item keeps
	 * unless its own elements replace them.
	 */
	private ArticleBundle channel;
	private boolean readingText = false;
	String currentText = null;
	protected List channels = new ArrayList();
	private boolean inItem = false;

	@Override
	public List getItems() {
		return channels;
	}

	@Override
	public void characters(char[] ch, int start, int length) {
		// Every chunk of the element's text is kept; the parser may split it, at an entity for one.
		if (readingText) {
			currentText = currentText + new String(ch, start, length);
		}
	}

	@Override
	public void endElement(String uri, String localName, String name) {
		readingText = false;
		if (localName.equalsIgnoreCase("title")) {
				channel.setSummary(currentText);
		} else if (localName.equalsIgnoreCase("description")) {
					channel.setSpannedText(Html.fromHtml(currentText));
		} else if (localName.equals("category") && uri != null && uri.length() != 0) {
				// Only a namespaced category reaches here; an unprefixed one is ignored.
				channel.setViews(currentText);
		} else if ("pubDate".equalsIgnoreCase(localName)) {
				channel.setUrl(currentText);
		} else if ("author".equalsIgnoreCase(localName)) {
				channel.setAuthorLine(currentText);
		}

		if ("item".equalsIgnoreCase(localName)) {
			channel.addArticle(channel);
			channels.add(channel);
			channel = new ArticleBundle();
			inItem = false;
		}
	}

	@Override
	public void startElement(String uri, String localName, String name, Attributes attributes) {
		readingText = true;
		currentText = "";
		if (localName.equals("channel")) {
			channel = new ArticleBundle();
		}
		if (localName.equals("content") && uri != null && uri.length() != 0) {
			// medium is optional
			if ("video".equalsIgnoreCase(attributes.getValue("medium")))
				this.channel.setLastModified(attributes.getValue("url"));
		}
		if (localName.equals("thumbnail") && uri != null && uri.length() != 0) {
			Photo p = new Photo();
			p.setThumbnailUrl(attributes.getValue("url"), true);
			// height and width are optional
			if(attributes.getValue("height") != null && attributes.getValue("height").length() > 0)
				p.setHeight(Float.valueOf(attributes.getValue("height")));
			if(attributes.getValue("width") != null && attributes.getValue("width").length() > 0)
				p.setWidth(Float.valueOf(attributes.getValue("width")));
			this.channel.setLeadImage(p);
		} else if (localName.equals("thumbnail") && uri != null && uri.length() != 0) {
			MediaRendition rendition = new MediaRendition();
			rendition.setUrl(attributes.getValue("url"));
			rendition.setHeight(Float.valueOf(attributes.getValue("height")));
			rendition.setWidth(Float.valueOf(attributes.getValue("width")));
			this.channel.setMainMedia(rendition);
		}
	}

}
