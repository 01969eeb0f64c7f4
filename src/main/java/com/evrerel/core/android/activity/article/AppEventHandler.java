/*
 * Receives name/value events through a(...), and is registered with setAppEventListener in
 * ArticleDetailActivity.loadAd. Each pair is stored, and a "hapticStart" event launches an
 * activity, resolved by class name at run time, carrying every pair stored so far as extras.
 */
package com.evrerel.core.android.activity.article;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

class AppEventHandler implements com.google.android.gms.ads.a.a_2
{
	final ArticleDetailActivity activity;
	/**
	 * Accumulates across all events for the life of this handler and is never cleared, so a
	 * repeated name keeps only its latest value and later launches still carry earlier pairs.
	 */
	private Map eventData;
    private Context context;

	AppEventHandler(ArticleDetailActivity activity)
	{
		this.activity = activity;
		eventData = new HashMap<String, String>();
		context = activity;
	}

	@Override
	public void a(String name, String value)
	{
		Log.d(ArticleDetailActivity.TAG, "Got app event!!!: " + name + " with value " + value);
		eventData.put(name, value);

        if("hapticStart".equals(name)) {
            try {
                // If that class is not packaged, Class.forName throws ClassNotFoundException,
                // which is logged, and nothing starts.
                Intent intent = new Intent(context, Class.forName("com.evrerel.slate.android.activity.HapticActivity"));
                Iterator<Map.Entry<String, String>> entryIterator = eventData.entrySet().iterator();
                Map.Entry<String, String> nextEntry;
                while(entryIterator.hasNext()) {
                    nextEntry = entryIterator.next();
                    intent.putExtra(nextEntry.getKey(), nextEntry.getValue());
                }
                activity.startActivity(intent);
            } catch(ClassNotFoundException exception) {
                Log.e(ArticleDetailActivity.TAG, "ERROR IN STARTING VIDEO!" + exception.getMessage());
            }
        }

	}

}
