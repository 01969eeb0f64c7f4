package com.evrerel.core.android.feed.parser;

import android.text.Html;

import com.evrerel.core.android.feed.vo.Article;
import com.evrerel.core.android.feed.vo.ArticleMedia;
import com.evrerel.core.android.feed.vo.GalleryArticle;
import com.evrerel.core.android.util.CoreAppConstant;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Feed handler for photo galleries
 * 
 */
public class GalleryFeedHandler extends FeedHandler {
	/** Flag to start the parsing 
	 * Default startParsing false**/
	private boolean startParsing = false;
	/** Flag to check the cover image
	 * Default value coverImage false**/
	private boolean coverImage = false;
	/** Flag to check Article image
	 * Default value articleImage false**/
	private boolean articleImage = false;
	/**Gallery article built from the channel element**/
	private GalleryArticle channel;
	/**True while parsing channel level elements
	 * Default value channelFlag false */
	private boolean channelFlag = false;
	/**To read the permalink string**/
	private String value;
	/**Channel element 
	 * Default value channelElement string**/
	private String channelElement = CoreAppConstant.GALLERY_FEED_CHANNEL_ELEMENT;
	/**Article element
	 * Default value itemsElement string**/
	private String itemsElement = CoreAppConstant.GALLERY_FEED_ITEMS_ELEMENT;

	/**
	 * Used to parse a Galleryfeed and store it in ArrayList.
	 * 
	 * @param nested
	 *            - Flag to check for nested galleries.
	 */
	public GalleryFeedHandler(Boolean nested) {

		// The inherited currentArticle is replaced with a GalleryArticle so items can be added as
		// gallery children.
		currentArticle = new GalleryArticle();
		// nested is a Boolean that is unboxed here, so it must not be null.
		if (nested) {
			channelElement = CoreAppConstant.GALLERY_FEED_NESTED_CHANNEL_ELEMENT;
			itemsElement = CoreAppConstant.GALLERY_FEED_NESTED_ITEMS_ELEMENT;
		}

	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes atts) {
		// Replaces the inherited buffer with a new one at each element start instead of clearing
		// the shared one.
		chars = new StringBuffer();
		// Opening the channel element starts a new gallery and marks channel-level context, which
		// an item element leaves until it ends.
		if (channelElement.equalsIgnoreCase(localName)) {
			channel = new GalleryArticle();
			channelFlag = true;
			startParsing = true;
		}
		if (itemsElement.equalsIgnoreCase(localName)) {
			channelFlag = false;
		}
		// Only the first namespaced image per item is kept; articleImage is cleared when the item
		// ends.
		if (!articleImage && CoreAppConstant.GALLERY_FEED_IMAGE_ELEMENT.equalsIgnoreCase(localName)
				&& (uri != null && uri.length()!=0)) {
			ArticleMedia media = new ArticleMedia();
			media.setArticleMediaUrl(atts.getValue("url"), true);
			currentArticle.setArticleMedia(media);
			articleImage = true;
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName) throws SAXException {
		// Elements are ignored until the channel element opens and again after it closes.
		if (startParsing) {
			
			if ("title".equalsIgnoreCase(localName) && (uri != null && uri.length()==0)&& !channelFlag) {
				currentArticle.setTitle(chars.toString());
			} else if ("title".equalsIgnoreCase(localName) && (uri != null && uri.length()==0) && channelFlag) {
				channel.setTitle(chars.toString());
			}
			if (CoreAppConstant.GALLERY_FEED_DESC_ELEMENT.equalsIgnoreCase(localName)) {
				// Which descriptions count depends on GALLERY_FEED_DESC_ELEMENT_URL: when it is
				// true only namespaced ones are taken, and when it is false every one is.
				if ((uri != null && uri.length()!=0) && CoreAppConstant.GALLERY_FEED_DESC_ELEMENT_URL)
					currentArticle.setDescription(Html.fromHtml(chars.toString()));
				else if (!CoreAppConstant.GALLERY_FEED_DESC_ELEMENT_URL) {
					currentArticle.setDescription(Html.fromHtml(chars.toString()));
				}

			}
			if ("resource_url".equalsIgnoreCase(localName)) {
				channel.setResourceUrl(chars.toString());
			}
			// The channel's own permalink, before or after its items, goes on the channel and in value;
			// each item's goes on the item.
			if ("permalink".equalsIgnoreCase(localName) && channelFlag) {
				value = chars.toString();
				channel.setPermaLink(chars.toString());
			}
			if ("publish_date".equalsIgnoreCase(localName)) {
				if (channelFlag)
					channel.setPubDate(chars.toString());
				else
					currentArticle.setPubDate(chars.toString());
			}
			if ("cover_image".equalsIgnoreCase(localName)) {
				channel.setCoverImage(chars.toString());
				coverImage = true;
			}
			if ("permalink".equalsIgnoreCase(localName) && !channelFlag) {
				currentArticle.setArticleURL(chars.toString());
			}
			// Falls back to the element text as the image URL when no attribute-based image was
			// taken for this item.
			if (!articleImage && CoreAppConstant.GALLERY_FEED_IMAGE_ELEMENT.equalsIgnoreCase(localName)) {
				ArticleMedia media = new ArticleMedia();
				media.setArticleMediaUrl(chars.toString(), true);
				currentArticle.setArticleMedia(media);
				articleImage = true;
			}
			if (itemsElement.equalsIgnoreCase(localName)) {
				channel.addChild(currentArticle);
				currentArticle = new GalleryArticle();
				articleImage = false;
				channelFlag = true;
			} else if (channelElement.equalsIgnoreCase(localName)) {
				// The channel URL is the channel's own permalink.
				channel.setArticleURL(value);
				articleList.add(channel);
				// With no cover_image, the first gallery child's media serves as the channel
				// thumbnail; coverImage is reset for the next channel.
				if (channel.getGallery() != null && channel.getGallery().size() > 0 && !coverImage) {
					channel.setArticleMedia(((Article) channel.getGallery().get(0)).getArticleMedia());
				}
				channel = new GalleryArticle();
				coverImage = false;
				startParsing = false;
			}
		}
	}
}
