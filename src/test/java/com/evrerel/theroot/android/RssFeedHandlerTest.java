package com.evrerel.theroot.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.evrerel.core.android.article.Article;
import com.evrerel.core.android.feed.RssFeedHandler;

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

	private static final String FEED = "<rss xmlns:itunes='http://www.itunes.com/dtds/podcast-1.0.dtd' xmlns:media='http://search.yahoo.com/mrss/'"
			+ " xmlns:mag='http://www.magazine.example/rss/'><channel>"
			+ "<item><title>One</title><description><![CDATA[<p>Body</p><div class=\"feedflare\">Share</div>]]></description>"
			+ "<itunes:duration>754</itunes:duration><mag:section>Politics, </mag:section>"
			+ "<media:thumbnail url='http://www.magazine.example/images/one.small.png' height='90' width='120'/></item>"
			+ "<item><title>Two</title><itunes:duration>01:02:05</itunes:duration><category>Culture</category><section>Lists</section></item>"
			+ "</channel></rss>";

	private static List<Article> parse(String thumbnailOverride) throws Exception {
		SAXParserFactory factory = SAXParserFactory.newInstance();
		factory.setNamespaceAware(true);
		XMLReader reader = factory.newSAXParser().getXMLReader();
		RssFeedHandler handler = new RssFeedHandler(thumbnailOverride, false);
		reader.setContentHandler(handler);
		reader.parse(new InputSource(new StringReader(FEED)));
		return handler.getItems();
	}

	@Test
	public void durationsSectionsAndTheDescriptionEndMarker() throws Exception {
		List<Article> items = parse(null);
		assertEquals(2, items.size());
		assertEquals("00:12:34", items.get(0).getDate());
		assertEquals("01:02:05", items.get(1).getDate());
		assertEquals("Politics", items.get(0).getViews());
		assertEquals("a section without a namespace is no category", "Culture", items.get(1).getViews());
		assertEquals("Body", items.get(0).getSpannedText().toString().trim());
	}

	@Test
	public void thumbnailIsMadeExtraSmallUnlessOverridden() throws Exception {
		Article first = parse(null).get(0);
		assertEquals("http://www.magazine.example/images/one.xsmall.png", first.getLeadImage().getThumbnailUrl());
		assertEquals(90f, first.getLeadImage().getHeight(), 0f);
		Article overridden = parse("OVERRIDE_MEDIA_URL").get(0);
		assertEquals("OVERRIDE_MEDIA_URL", overridden.getLeadImage().getThumbnailUrl());
		assertEquals(0f, overridden.getLeadImage().getHeight(), 0f);
		assertNull(parse(null).get(1).getLeadImage());
	}
}
