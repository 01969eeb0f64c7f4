/*
 * Copies network state from connectivity broadcasts into HomeActivity fields. It reads the
 * NetworkInfo extra, stores the type name, subtype name and availability, logs them, and passes
 * the availability to updateLoadingDialog. Broadcasts with other actions are ignored. HomeActivity
 * registers this receiver in onResume and unregisters it in onPause.
 */
package com.evrerel.core.android.activity.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.util.Log;

class ConnectivityReceiver extends BroadcastReceiver {

	final HomeActivity activity;

	ConnectivityReceiver(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (action.equals(android.net.ConnectivityManager.CONNECTIVITY_ACTION)) {
			NetworkInfo info = intent.getParcelableExtra(android.net.ConnectivityManager.EXTRA_NETWORK_INFO);
			activity.networkType = info.getTypeName();
			activity.networkSubtype = info.getSubtypeName();
			activity.networkAvailable = info.isAvailable();
			Log.i(HomeActivity.logTag, "Network Type: " + activity.networkType + ", subtype: " + activity.networkSubtype + ", available: " + activity.networkAvailable);
			activity.updateLoadingDialog(activity.networkAvailable);
		}
	}
}
