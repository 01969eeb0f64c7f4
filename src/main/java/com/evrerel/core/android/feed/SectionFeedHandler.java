/*
 * Builds a list of ArticleCollection sections, each holding ArticleCollection items, from a feed
 * whose section and item element names come from AppConstants. inEntry is true from a section
 * start to its end, and endElement ignores everything outside that span. inSection is false from
 * an item's start tag to its end tag, so a title, permalink or publish_date goes to the item when
 * inside one and to the section otherwise. An item end adds the item to its section; a section end
 * adds the section to items and resets per-section state.
 */
package com.evrerel.core.android.feed;

import android.text.Html;

import com.evrerel.core.android.article.Article;
import com.evrerel.core.android.article.ArticleCollection;
import com.evrerel.core.android.article.Photo;
import com.evrerel.core.android.util.AppConstants;

import org.xml.sax.Attributes;

public class SectionFeedHandler extends RssFeedHandler {

	private ArticleCollection currentSection;
	private boolean inSection = false;
	private boolean inEntry = false;
	/**
	 * Cleared at each section end so one section's cover image does not stop the next section from
	 * borrowing.
	 */
	private boolean hasCoverImage = false;
	/**
	 * Set by the first media element of an item and cleared at the item end, so later media
	 * elements in that item are ignored.
	 */
	private boolean mediaAdded = false;
	private String permalink;
	/**
	 * sectionEndTag is the name of each item element inside a section.
	 */
	private String sectionTag;
	private String sectionEndTag;

	public SectionFeedHandler(Boolean alternate) {
		super();
		this.sectionTag = AppConstants.SECTION_TAG;
		this.sectionEndTag = AppConstants.SECTION_ITEM_TAG;
		// Replaces the Article made by super() with an ArticleCollection, the type that item ends
		// add to sections.
		currentItem = new ArticleCollection();

		// alternate is unboxed here, so it must not be null.
		if (alternate) {
			this.sectionTag = AppConstants.ALT_SECTION_TAG;
			this.sectionEndTag = AppConstants.objectTag;
		}
	}

	@Override
	public void endElement(String uri, String localName, String name) {
		
		if (inEntry)  {	
			if ("title".equalsIgnoreCase(localName) && uri != null && uri.length() == 0 && !inSection) {
				currentItem.setSummary(text.toString());
			} else if ("title".equalsIgnoreCase(localName) && uri != null && uri.length() == 0 && inSection) {
				currentSection.setSummary(text.toString());
			}

			// With NAMESPACED_DESCRIPTION set only a namespaced content element counts; without it
			// any does. Either way the text goes to currentItem, whatever inSection says.
			if (AppConstants.contentTag.equalsIgnoreCase(localName)) {
				if (uri != null && uri.length() != 0 && AppConstants.NAMESPACED_DESCRIPTION) {
					currentItem.setSpannedText(Html.fromHtml(text.toString()));
				} else if (!AppConstants.NAMESPACED_DESCRIPTION) {
					currentItem.setSpannedText(Html.fromHtml(text.toString()));
				}
			}

			if ("resource_url".equalsIgnoreCase(localName)) {
				currentSection.setCategory(text.toString());
			}

			// the section's own permalink, before or after its items; each item's is the item's
			if ("permalink".equalsIgnoreCase(localName) && inSection) {
				permalink = text.toString();
				currentSection.setSlug(text.toString());
			}

			if ("publish_date".equalsIgnoreCase(localName)) {

				if (inSection)
					currentSection.setUrl(text.toString());
				else
					currentItem.setUrl(text.toString());

			}

			if ("cover_image".equalsIgnoreCase(localName)) {
				currentSection.addPhoto(text.toString());
				hasCoverImage = true;
			}

			if ("permalink".equalsIgnoreCase(localName) && !inSection) {
				currentItem.setSlug(text.toString());
			}

			// A media element without a namespace gives its URL as text, read here. A namespaced
			// one was already taken from its url attribute in startElement, which set mediaAdded.
			if (!mediaAdded && AppConstants.MEDIA_TAG.equalsIgnoreCase(localName)) {
				Photo p = new Photo();
				p.setThumbnailUrl(text.toString(), true);
				currentItem.setLeadImage(p);
				mediaAdded = true;
			}

			// After an item ends, inSection is true again, so elements after the last item belong
			// to the section.
			if (sectionEndTag.equalsIgnoreCase(localName)) {
				currentSection.addItem(currentItem);
				currentItem = new ArticleCollection();
				mediaAdded = false;
				inSection = true;
			} else if (sectionTag.equalsIgnoreCase(localName)) {
				currentSection.setSlug(permalink);
				items.add(currentSection);

				// Without a cover image the section uses its first item's lead image.
				if (currentSection.getItems() != null && currentSection.getItems().size() > 0)
					if (!hasCoverImage)
						currentSection.setLeadImage(((Article) currentSection.getItems().get(0)).getLeadImage());
				currentSection = new ArticleCollection();
				hasCoverImage = false;

				inEntry = false;
			}
		}
		
			
	}

	@Override
	public void startElement(String uri, String localName, String name, Attributes attributes) {
		// A fresh buffer per start tag drops text from the previous element.
		text = new StringBuffer();

		if (sectionTag.equalsIgnoreCase(localName)) {
			currentSection = new ArticleCollection();
			inSection = true;
			inEntry = true;

		}

		if (sectionEndTag.equalsIgnoreCase(localName)) {
			inSection = false;
		}

		if (!mediaAdded && AppConstants.MEDIA_TAG.equalsIgnoreCase(localName) && uri != null && uri.length() != 0) {
			Photo p = new Photo();
			p.setThumbnailUrl(attributes.getValue("url"), true);
			currentItem.setLeadImage(p);
			mediaAdded = true;
		}

	}

}
