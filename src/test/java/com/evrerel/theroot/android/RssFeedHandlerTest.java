/*
 * Parses small inline RSS documents with the app's SAX handlers and checks how elements land in
 * Article fields. RssFeedHandler formats durations as hh:mm:ss, takes sections from the magazine
 * namespace or from category, drops the feedflare block from descriptions and rewrites thumbnail
 * URLs. ChannelFeedHandler keeps whole titles, and SectionFeedHandler yields one ArticleCollection
 * per channel.
 */
package com.evrerel.theroot.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.evrerel.core.android.article.Article;
import com.evrerel.core.android.article.ArticleCollection;
import com.evrerel.core.android.feed.ChannelFeedHandler;
import com.evrerel.core.android.feed.RssFeedHandler;
import com.evrerel.core.android.feed.SectionFeedHandler;

import java.io.StringReader;
import java.util.List;

import javax.xml.parsers.SAXParserFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

@RunWith(RobolectricTestRunner.class)
public class RssFeedHandlerTest {

	/**
	 * Item One has a 754-second duration, a magazine-namespace section with a trailing comma and a
	 * media thumbnail. Item Two has a ready hh:mm:ss duration, a category and a section element
	 * with no namespace.
	 */
	private static final String FEED = "<rss xmlns:itunes='http://www.itunes.com/dtds/podcast-1.0.dtd' xmlns:media='http://search.yahoo.com/mrss/'"
			+ " xmlns:mag='http://www.magazine.example/rss/'><channel>"
			+ "<item><title>One</title><description><![CDATA[<p>Body</p><div class=\"feedflare\">Share</div>]]></description>"
			+ "<itunes:duration>754</itunes:duration><mag:section>Politics, </mag:section>"
			+ "<media:thumbnail url='http://www.magazine.example/images/one.small.png' height='90' width='120'/></item>"
			+ "<item><title>Two</title><itunes:duration>01:02:05</itunes:duration><category>Culture</category><section>Lists</section></item>"
			+ "</channel></rss>";

	private static List<Article> parse(String thumbnailOverride) throws Exception {
		return parse(new RssFeedHandler(thumbnailOverride, false), FEED);
	}

	private static List<Article> parse(RssFeedHandler handler, String feed) throws Exception {
		SAXParserFactory factory = SAXParserFactory.newInstance();
		// With namespace awareness the handler receives the namespace URIs, so itunes, media and
		// mag elements can be told apart from plain ones such as section.
		factory.setNamespaceAware(true);
		XMLReader reader = factory.newSAXParser().getXMLReader();
		reader.setContentHandler(handler);
		reader.parse(new InputSource(new StringReader(feed)));
		// The handler collects items while the reader parses, so getItems is read only after parse
		// returns.
		return handler.getItems();
	}

	@Test
	public void durationsSectionsAndTheDescriptionEndMarker() throws Exception {
		List<Article> items = parse(null);
		assertEquals(2, items.size());
		// 754 seconds is 12 minutes 34 seconds, giving 00:12:34, while a value already in hh:mm:ss
		// passes through unchanged.
		assertEquals("00:12:34", items.get(0).getDate());
		assertEquals("01:02:05", items.get(1).getDate());
		// The trailing comma and space after Politics are dropped.
		assertEquals("Politics", items.get(0).getViews());
		assertEquals("a section without a namespace is no category", "Culture", items.get(1).getViews());
		assertEquals("Body", items.get(0).getSpannedText().toString().trim());
	}

	@Test
	public void thumbnailIsMadeExtraSmallUnlessOverridden() throws Exception {
		Article first = parse(null).get(0);
		// The .small. part of the thumbnail URL becomes .xsmall., and the height attribute of 90
		// is kept.
		assertEquals("http://www.magazine.example/images/one.xsmall.png", first.getLeadImage().getThumbnailUrl());
		assertEquals(90f, first.getLeadImage().getHeight(), 0f);
		Article overridden = parse("OVERRIDE_MEDIA_URL").get(0);
		assertEquals("OVERRIDE_MEDIA_URL", overridden.getLeadImage().getThumbnailUrl());
		// An override URL replaces the feed's thumbnail and leaves the height at 0, and item Two
		// has no thumbnail, so it has no lead image.
		assertEquals(0f, overridden.getLeadImage().getHeight(), 0f);
		assertNull(parse(null).get(1).getLeadImage());
	}

	@Test
	public void aHandlerWithoutArgumentsAndSmallThumbnails() throws Exception {
		// The no-argument handler rewrites like new RssFeedHandler(null, false). With the second
		// argument true, a thumbnail-small name becomes rectangle-xsmall.
		assertEquals("http://www.magazine.example/images/one.xsmall.png", parse(new RssFeedHandler(), FEED).get(0).getLeadImage().getThumbnailUrl());
		String small = FEED.replace("one.small.png", "one.thumbnail-small.png");
		assertEquals("http://www.magazine.example/images/one.rectangle-xsmall.png", parse(new RssFeedHandler(null, true), small).get(0).getLeadImage().getThumbnailUrl());
	}

	@Test
	public void channelItemsKeepTheirWholeTitleAndTakeOptionalAttributes() throws Exception {
		List<Article> items = parse(new ChannelFeedHandler(), "<rss xmlns:media='http://search.yahoo.com/mrss/'><channel><item><title>Harbour &amp; dawn</title>"
				+ "<media:content url='http://tv.magazine.example/v.mp4'/><media:thumbnail url='http://tv.magazine.example/t.png'/></item></channel></rss>");
		assertEquals(1, items.size());
		// The escaped ampersand arrives decoded, and the title is kept whole as the summary.
		assertEquals("Harbour & dawn", items.get(0).getSummary());
		assertEquals("http://tv.magazine.example/t.png", items.get(0).getLeadImage().getThumbnailUrl());
	}

	@Test
	public void eachSectionKeepsItsOwnPermalinkAndLeadImage() throws Exception {
		List<Article> sections = parse(new SectionFeedHandler(false), "<rss xmlns:media='http://search.yahoo.com/mrss/'>"
				+ "<channel><title>One</title><permalink>http://s/one</permalink><cover_image>http://s/one.png</cover_image>"
				+ "<item><title>A</title><permalink>http://s/one/a</permalink></item></channel>"
				+ "<channel><title>Two</title><permalink>http://s/two</permalink>"
				+ "<item><title>B</title><permalink>http://s/two/b</permalink><media:img url='http://s/b.png'/></item></channel>"
				+ "<channel><title>Three</title><item><title>C</title><permalink>http://s/three/c</permalink></item>"
				+ "<permalink>http://s/three</permalink></channel></rss>");
		assertEquals("http://s/one", sections.get(0).getSlug());
		assertEquals("http://s/one/a", ((Article) ((ArticleCollection) sections.get(0)).getItems().get(0)).getSlug());
		assertEquals("http://s/two", sections.get(1).getSlug());
		assertEquals("http://s/b.png", sections.get(1).getLeadImage().getThumbnailUrl());
		// Permalinks inside items stay with their items, so channel Three still takes its own
		// permalink that follows the item. Channel Two's lead image comes from its item's
		// media:img.
		assertEquals("a permalink after the items is the section's", "http://s/three", sections.get(2).getSlug());
	}
}
