package com.facebook.a;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the Facebook SDK (a sign-in service, not rebuilt here): its JSON helpers.
 */
public class o {

	public static JSONObject c(String response) throws JSONException {
		return new JSONObject(response);
	}
}
