/*
 * Downloads a feed URL and parses it with a namespace-aware SAX parser, picking the handler by
 * feed kind: SectionFeedHandler for sections, RssFeedHandler for items and ChannelFeedHandler for
 * channels. Each fetch returns the handler's list. When offline or when download or parsing fails,
 * it returns an empty list (null for channels), and items read before a mid-parse failure are
 * discarded. The network read runs on the calling thread, while toasts are posted to the UI thread
 * through InterruptedToast and OfflineToast.
 */
package com.evrerel.core.android.loader;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.evrerel.core.android.feed.ChannelFeedHandler;
import com.evrerel.core.android.feed.RssFeedHandler;
import com.evrerel.core.android.feed.SectionFeedHandler;
import com.evrerel.core.android.util.NetworkUtil;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class ContentLoader
{
	public static final String TAG = ContentLoader.class.getSimpleName();

	/**
	 * Read before posting the interrupted toast. Once InterruptedToast has run it stays false, so
	 * later failures on this loader stay silent.
	 */
	boolean showErrors = true;

	private void showInterruptedMessage(Activity activity)
	{
		activity.runOnUiThread(new InterruptedToast(this,  activity));
	}

	/**
	 * Package-private so OfflineToast can call it on the UI thread, where a Toast must be made.
	 */
	void showOfflineMessage(Context context)
	{
		Toast.makeText(context, "You are currently offline.  Content will be updated when you go back online.", Toast.LENGTH_LONG).show();
	}

	// Shows the offline message and refuses to fetch when there is no connection.
	private boolean canFetch(Activity activity)
	{
		// A null checkConnectivity counts as true. When it is false the test is skipped and
		// fetching goes ahead; only the OFFLINE connection type stops it.
		if ((NetworkUtil.checkConnectivity == null || NetworkUtil.checkConnectivity) && NetworkUtil.OFFLINE.equals(NetworkUtil.getConnectionType(activity)))
		{

			activity.runOnUiThread(new OfflineToast(this, activity));
			return false;
		}

		return true;
	}

	public List fetchSections(Activity activity, String url, Boolean alt)
	{

		// Unlike the other fetches, this uses isNetworkAvailable and shows no offline message.
		if (NetworkUtil.isNetworkAvailable(activity))
		{

			SAXParserFactory saxParserFactory;
			SAXParser saxParser;

			try
			{
				saxParserFactory = SAXParserFactory.newInstance();
				// The handlers match on localName and test the namespace URI, and both need
				// namespace awareness.
				saxParserFactory.setNamespaceAware(true);
				saxParser = saxParserFactory.newSAXParser();
				XMLReader reader = saxParser.getXMLReader();
				URL sourceUrl = new URL(url);
				RssFeedHandler handler = new SectionFeedHandler(alt);
				
				reader.setContentHandler(handler);
				// parse blocks until the whole document is read and the handler has filled its
				// list.
				reader.parse(new InputSource(sourceUrl.openStream()));
				return handler.getItems();
			} catch (IOException e)
			{
				e.printStackTrace();
				if (showErrors)
					showInterruptedMessage(activity);

			} catch (SAXException e)
			{
				// A malformed feed is only logged; no toast is shown.
				e.printStackTrace();
			} catch (ParserConfigurationException e)
			{
				e.printStackTrace();
			}
		}

		return new ArrayList();

	}

	public List fetchItems(Activity activity, String url, String thumbnail, Boolean smallThumbnail)
	{

		if (canFetch(activity))
		{

			SAXParserFactory saxParserFactory;
			SAXParser saxParser;

			try
			{
				saxParserFactory = SAXParserFactory.newInstance();
				saxParserFactory.setNamespaceAware(true);
				saxParser = saxParserFactory.newSAXParser();
				XMLReader reader = saxParser.getXMLReader();
				URL sourceUrl = new URL(url);
				// thumbnail and smallThumbnail choose how the handler rewrites thumbnail URLs.
				RssFeedHandler handler = new RssFeedHandler(thumbnail, smallThumbnail);
				reader.setContentHandler(handler);
				reader.parse(new InputSource(sourceUrl.openStream()));
				return handler.getItems();
			} catch (IOException e)
			{
				Log.e(TAG, "unable to download content.", e);
				if (showErrors)
					showInterruptedMessage(activity);
			} catch (SAXException e)
			{
				Log.e(TAG, "unable to download content.", e);
				e.printStackTrace();
			} catch (ParserConfigurationException e)
			{
				Log.e(TAG, "unable to download content.", e);
				e.printStackTrace();
			}
		}

		return new ArrayList();
	}

	public List fetchChannels(Activity activity, String url, Boolean smallImages)
	{

		if (canFetch(activity))
		{

			SAXParserFactory saxParserFactory;
			SAXParser saxParser;

			try
			{
				saxParserFactory = SAXParserFactory.newInstance();
				saxParserFactory.setNamespaceAware(true);
				saxParser = saxParserFactory.newSAXParser();
				XMLReader reader = saxParser.getXMLReader();
				URL sourceUrl = new URL(url);
				RssFeedHandler handler = new ChannelFeedHandler();
				reader.setContentHandler(handler);
				reader.parse(new InputSource(sourceUrl.openStream()));
				return handler.getItems();
			} catch (IOException e)
			{
				// Channel failures only print the stack trace; no toast is shown.
				e.printStackTrace();
			} catch (SAXException e)
			{
				e.printStackTrace();
			} catch (ParserConfigurationException e)
			{
				e.printStackTrace();
			}
		}

		// Callers must handle null here, unlike the empty lists from the other fetches.
		return null;
	}
}
