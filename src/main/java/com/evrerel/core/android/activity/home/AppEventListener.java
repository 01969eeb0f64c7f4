/*
 * Collects name/value events from the a callback and launches an activity when a particular name
 * arrives. Each event is logged and stored in eventParams, replacing any earlier value for the
 * same name. On "hapticStart", an Intent for the class loaded by name carries every collected pair
 * as a string extra and is started from the HomeActivity. If that class is not found, the error is
 * logged and nothing starts.
 */
package com.evrerel.core.android.activity.home;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.ads.a.a_2;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Listener for unprocessed app events.
 */
class AppEventListener implements a_2 {

	final HomeActivity activity;

	/**
	 * Not cleared after a launch, so a later launch also carries the pairs from earlier events.
	 */
	private Map eventParams;

	private Context context;

	AppEventListener(HomeActivity activity) {
		this.activity = activity;
		eventParams = new HashMap();
		context = activity;
	}

	@Override
	public void a(String name, String value) {
		Log.e(HomeActivity.logTag,
				"Got app event!!!: " + name + " with value " + value);
		eventParams.put(name, value);
		if ("hapticStart".equals(name)) {
			try {
				Intent i = new Intent(context,
						Class.forName("com.evrerel.slate.android.activity.HapticActivity"));
				Iterator iter = eventParams.entrySet().iterator();
				while (iter.hasNext()) {
					//noinspection unchecked
					Map.Entry e = (Map.Entry) iter.next();
					//noinspection unchecked
					i.putExtra((String) e.getKey(), (String) e.getValue());
				}
				activity.startActivity(i);
			} catch (ClassNotFoundException e) {
				Log.e(HomeActivity.logTag, "ERROR IN STARTING VIDEO!" + e.getMessage());
			}
		}
	}
}
