package com.evrerel.core.android.util;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

/**
 * Check the network connectivity
 */
public class NetworkUtil {

	/**
	 * Shared by every method; each Activity overload replaces it, so the no-argument
	 * getConnectionType uses whichever manager was stored last.
	 */
	private static ConnectivityManager connectivity;
	private static String NET_3G = "3g mobile";
	private static String NET_WIFI = "wifi";
	/**
	 * Callers compare results against OFFLINE and NET_CON, and both can be reassigned.
	 */
	public static String OFFLINE = "no data connection";
	public static String NET_CON = "connected";
	/**
	 * Null until checkNetworkStatus first finds a connectivity manager.
	 */
	public static Boolean checkConnectivity = null;

	// Gets the requested system service and casts the result into a ConnectivityManager.
	public static void init(Context context) {
		connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
	}

	// Returns the current network type as a String("3g mobile" or "wifi" else
	// "no data connection")
	public static String getConnectionType() {
		// Until setup has run, this always reports no connection.
		String status = null;
		if (connectivity == null) {
			return OFFLINE;
		}
		NetworkInfo network = connectivity.getActiveNetworkInfo();
		if (network == null) {
			return OFFLINE;
		}

		// Only wifi and mobile are matched; any other type, such as ethernet, reports OFFLINE.
		int netType = network.getType();

		// Wifi, and mobile data of any kind, count as connected here.
		if (netType == ConnectivityManager.TYPE_WIFI) {
			// Checking if the device is connected to wifi network

			status = network.isConnected() ? NET_WIFI : OFFLINE;

		} else if (netType == ConnectivityManager.TYPE_MOBILE) {
			// Checking if the device is connected to a mobile network

			status = network.isConnected() ? NET_3G : OFFLINE;

		} else {
			status = OFFLINE;
		}

		return status;
	}

	// Returns the connection status as a String("connected" else
	// "no data connection") and records it in checkConnectivity
	public static String getConnectionType(final Activity context) {
		// Replaces the manager stored by setup with one from this activity.
		connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// When the manager is null, checkConnectivity is left unchanged.
		if (connectivity == null) {
			connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			return OFFLINE;
		}
		NetworkInfo network = connectivity.getActiveNetworkInfo();
		if (network == null) {
			checkConnectivity = false;
			return OFFLINE;
		}

		// Having any active network counts as connected here, even if it is not yet connected.
		checkConnectivity = true;
		// NET_CON does not say whether the network is wifi or mobile.
		return NET_CON;

	}

	// Checks internet connection and displays Toast message
	public static boolean isNetworkAvailable(final Activity context) {
		// Throws NullPointerException if the connectivity service is unavailable. The active
		// network is fetched three times and can change between the calls.
		connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivity.getActiveNetworkInfo() != null && connectivity.getActiveNetworkInfo().isAvailable()
				&& connectivity.getActiveNetworkInfo().isConnected()) {
			// network is available
			return true;
		} else {
			// network is unavailable
			context.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					// The toast is made on the UI thread, so this check may be called from a
					// background thread.
					showToast(context);
				}
			});

			// Returns at once; the toast appears later, when the UI thread runs the posted task.
			return false;
		}
	}

	// Used to show Toast messages on the network connectivity
	public static void showToast(Context context) {

		// The text is fixed English rather than a string resource.
		Toast toast = Toast.makeText(context, "Updated content currently unavailable, connection is offline.",
				Toast.LENGTH_LONG);
		toast.show();
	}

}
