/*
 * Builds a single ad spec when the class first loads and hands that same instance to every caller
 * of spec(). The key comes from WapoApplication.sharedApplication(), so that call must succeed at
 * first load. The spec is set to the XL size profile and given three fixed parameters, which
 * CustomDoubleClickSpec places ahead of the library's own defaults on each request.
 */
package com.evrerel.core.android.integration.ad;

import com.google.ads.AdSpec;
import com.google.ads.DoubleClickSpec;
import com.evrerel.core.android.activity.WapoApplication;

/**
 * Hides the creation and configuration of the DoubleClickSpec
 */
public class DoubleClickSpecProvider {
	
	private static DoubleClickSpec doubleClickSpec;
	
	static {
				
		// Set Ad profile
		CustomDoubleClickSpec mySpec = new CustomDoubleClickSpec(
				WapoApplication.sharedApplication().getApplicationProperties().getDoubleClickKey());
		mySpec.setSizeProfile(DoubleClickSpec.SizeProfile.XL);
		AdSpec.Parameter csit = new AdSpec.Parameter("csit", "1");
		mySpec.addParameter(csit);
		AdSpec.Parameter freqMapping = new AdSpec.Parameter("u", "sdflkj123098");
		mySpec.addParameter(freqMapping);
		AdSpec.Parameter forecast = new AdSpec.Parameter("forecast", "1");
		mySpec.addParameter(forecast);
		
		doubleClickSpec = mySpec;
	}
	
	public static DoubleClickSpec spec() {
		return doubleClickSpec;
	}

}
