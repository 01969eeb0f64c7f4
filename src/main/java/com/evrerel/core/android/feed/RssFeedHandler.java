/*
 * Turns an RSS document into a list of Article objects through SAX callbacks. Each start tag
 * empties the shared text buffer and characters appends to it, so when a leaf element ends the
 * buffer holds exactly its text. endElement copies that text into the field of currentItem chosen
 * by the element's local name, and startElement reads media attributes. When an item ends,
 * currentItem joins items and a fresh Article takes its place. Elements outside any item write to
 * that same Article, so they set the first item's starting state.
 */
package com.evrerel.core.android.feed;

import android.text.Html;

import com.evrerel.core.android.article.Article;
import com.evrerel.core.android.article.Attachment;
import com.evrerel.core.android.article.Photo;
import com.evrerel.core.android.util.AppConstants;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class RssFeedHandler extends DefaultHandler
{
	private static String TAG = "FeedHandler";

	protected List items = new ArrayList();

	protected Article currentItem;

	/**
	 * Holds the text since the last start tag; subclasses read it in their own endElement.
	 */
	protected StringBuffer text = new StringBuffer(50);
	
	/**
	 * Set only by the two-argument constructor and null otherwise; smallThumbnails likewise.
	 */
	protected String thumbnailOverride = null;
	
	protected Boolean smallThumbnails;
	
	public RssFeedHandler()
	{
		super();
		// Created up front so elements before the first item have a target.
		currentItem = new Article();
	}
	
	public RssFeedHandler(String thumbnailOverride, Boolean smallThumbnails)
	{
		super();
		this.thumbnailOverride = thumbnailOverride;
		this.smallThumbnails = smallThumbnails;
		currentItem = new Article();
	}
	
	// Replaces every whole token of s that equals token; delimiters are kept.
	String replaceToken(String s, String token, String replacement){
		
		StringBuilder sb = new StringBuilder(s.length());
		// The third argument returns each delimiter as its own token, which the loop copies
		// unchanged. For example, token small with replacement xsmall turns a/thumbnail-small.jpg
		// (tokens a, /, thumbnail, -, small, ., jpg) into a/thumbnail-xsmall.jpg. smaller.jpg and
		// img_small.jpg stay as they are, because neither holds small as a whole token.
		StringTokenizer tokenizer=new StringTokenizer(s, "+-*/(),. ", true);
		while(tokenizer.hasMoreTokens()){
			String part = tokenizer.nextToken();
			if(part.equals(token))
				sb.append(replacement);
			else	
				sb.append(part);
		}
		return sb.toString();
	}
	
	public List getItems()
	{
		return items;
	}
	
	@Override
	public void characters(char[] ch, int start, int length)
	{
		text.append(new String(ch, start, length));
	}

	@Override
	public void endDocument() throws SAXException
	{
		super.endDocument();
		text.setLength(0);
	}

	@Override
	public void endElement(String uri, String localName, String name)
	{

		// Matching is on localName, which the namespace-aware parser gives without a prefix, so a
		// prefixed creator arrives as creator. Only the first matching branch of this else-if
		// chain runs.
		if (("category".equalsIgnoreCase(localName))
				|| ("section".equalsIgnoreCase(localName) && uri != null && uri.length() != 0))
		{
			currentItem.setViews(text.toString());
		}
		else if ("title".equalsIgnoreCase(localName))
		{
			currentItem.setSummary(text.toString());
		}
		else if ("description".equalsIgnoreCase(localName) && uri != null && uri.length() == 0)
		{
			
			// Only an unprefixed description gets here, since uri must be empty. Everything from
			// the first DESCRIPTION_END_MARKER on is cut before the HTML becomes styled text.
			String s = text.toString();
			if (s != null && s.contains(AppConstants.DESCRIPTION_END_MARKER))
				s = s.substring(0, s.indexOf(AppConstants.DESCRIPTION_END_MARKER));
			currentItem.setSpannedText(Html.fromHtml(s));
		}
		else if ("dek".equalsIgnoreCase(localName))
		{
			currentItem.setPlainText(text.toString());
		}
		else if ("rubric".equalsIgnoreCase(localName))
		{
			currentItem.setSectionName(text.toString());
		}
		else if ("pubDate".equalsIgnoreCase(localName))
		{
			currentItem.setUrl(text.toString());
		}
		else if ("author".equalsIgnoreCase(localName))
		{
			currentItem.setAuthorLine(text.toString());
		}
		else if ("creator".equalsIgnoreCase(localName))
		{
			currentItem.setAuthorLine(text.toString());
		}
		else if ("duration".equalsIgnoreCase(localName))
		{
			currentItem.setDate(text.toString());
		}
		else if ("encoded".equalsIgnoreCase(localName))
		{
			currentItem.setLabel(text.toString());
		}
		else if ("link".equalsIgnoreCase(localName))
		{
			// An empty link leaves any earlier slug in place.
			if (text.length() > 0)
				currentItem.setSlug(text.toString());
		} 
		else if("creator".equalsIgnoreCase(localName) && uri != null && uri.length() != 0)
		{
			
			currentItem.setAuthorLine(text.toString());
			
		}

		// Checked after the chain; the new Article means later items never share fields with this
		// one.
		if ("item".equalsIgnoreCase(localName))
		{
			items.add(currentItem);
			currentItem = new Article();
		}
	}

	@Override
	public void startDocument() throws SAXException
	{
		super.startDocument();
		// Clearing at both document ends keeps text left from an earlier parse out of the first
		// element.
		text.setLength(0);
	}
	
	@Override
	public void startElement(String uri, String localName, String name, Attributes attributes)
	{
		// Clearing here, not at end tags, means a parent's end tag sees only the text since its
		// last child started.
		text.setLength(0);

		if ("enclosure".equalsIgnoreCase(localName))
		{
			// Absent url or type attributes reach Attachment as null.
			Attachment attachment = new Attachment(attributes.getValue("url"), attributes.getValue("type"));
			currentItem.setAttachment(attachment);
		}

		// Any content element matches, with or without a namespace.
		if ("content".equalsIgnoreCase(localName))
		{
			Photo p = new Photo();
			p.setUrl(attributes.getValue("url"), true);
			// the article page scales this photo by its height over its width
			if(attributes.getValue("height") != null && attributes.getValue("height").length() > 0)
				p.setHeight(Float.valueOf(attributes.getValue("height")));
			if(attributes.getValue("width") != null && attributes.getValue("width").length() > 0)
				p.setWidth(Float.valueOf(attributes.getValue("width")));
			// The banner is set for every content element, video or not. The medium test below is
			// case-sensitive, so medium="Video" sets only the banner, unlike in
			// ChannelFeedHandler.
			currentItem.setBanner(p);
			// a video's media:content is its playable URL, read as the last-modified value like ChannelFeedHandler's
			if ("video".equals(attributes.getValue("medium")))
				currentItem.setLastModified(attributes.getValue("url"));
		}

		if ("thumbnail".equalsIgnoreCase(localName))
		{
			Photo p = new Photo();

			
			// With an override the feed's url, height and width are all ignored.
			if(thumbnailOverride != null && thumbnailOverride.length() > 0)
			{
				p.setThumbnailUrl(thumbnailOverride, true);
			}
			else
			{
				// With smallThumbnails, a/thumbnail-small.jpg becomes a/rectangle-xsmall.jpg;
				// otherwise replaceToken gives a/thumbnail-xsmall.jpg. Either way, a thumbnail
				// without a url attribute throws NullPointerException here.
				String thumbnail = new String();
				
				// a handler made without arguments has no smallThumbnails
				if(Boolean.TRUE.equals(smallThumbnails))
					// "thumbnail-small." spans several of replaceToken's tokens, so it is replaced as text
					thumbnail = attributes.getValue("url").replace("thumbnail-small.", "rectangle-xsmall.");
				else
					thumbnail = this.replaceToken(attributes.getValue("url"), "small", "xsmall");
				
				p.setThumbnailUrl(thumbnail, true);
	
				// Only absent or empty sizes are skipped; a non-numeric one makes Float.valueOf
				// throw NumberFormatException.
				if(attributes.getValue("height") != null && attributes.getValue("height").length() > 0)
					p.setHeight(Float.valueOf(attributes.getValue("height")));
				if(attributes.getValue("width") != null && attributes.getValue("width").length() > 0)
					p.setWidth(Float.valueOf(attributes.getValue("width")));
			}
			
			currentItem.setLeadImage(p);
		}
	}
}
