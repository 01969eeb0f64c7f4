package com.evrerel.core.android.activity;

import android.app.Activity;

import com.adobe.mobile.Config;

public abstract class BaseActivity extends Activity{

	/**
	 * Every activity built on this class forwards its pause to the analytics lifecycle; subclasses
	 * that override onPause must call super to keep this.
	 */
	protected void onPause() {
		super.onPause();
		Config.pauseCollectingLifecycleData();
	}
	
	/**
	 * Every activity built on this class forwards its resume to the analytics lifecycle; subclasses
	 * that override onResume must call super to keep this.
	 */
	protected void onResume() {
		super.onResume();
		Config.collectLifecycleData();
	} 
}
