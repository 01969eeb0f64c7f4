package com.evrerel.core.android.integration.ad;

import android.content.Context;

import com.google.ads.AdSpec;
import com.google.ads.DoubleClickSpec;

import java.util.ArrayList;
import java.util.List;

/**
 * Custom DoubleClickSpec to add required Ad parameters 
 */
public class CustomDoubleClickSpec extends DoubleClickSpec {

	private List<Parameter> parameters = new ArrayList<Parameter>();

	public CustomDoubleClickSpec(String keyname) {
		super(keyname);
	}

	@Override
	public List<AdSpec.Parameter> generateParameters(Context context) {

		// Each call returns the custom parameters followed by this call's defaults; the shared
		// list itself keeps only the custom ones.
		List<Parameter> defaultParam = super.generateParameters(context);
		List<Parameter> all = new ArrayList<Parameter>(parameters);
		all.addAll(defaultParam);

		return all;
	}

	/**
	 * Parameters added here come before the defaults in the list returned by generateParameters.
	 */
	public void addParameter(Parameter parameter) {
		parameters.add(parameter);
	}
}
