package com.evrerel.core.android.activity;

import android.app.Activity;

import com.a.a.x;

public abstract class BaseActivity extends Activity{

	/**
	 * Every activity built on this class forwards its pause to x.d(); subclasses that override
	 * onPause must call super to keep this.
	 */
	protected void onPause() {
		super.onPause();
		x.d();
	}
	
	/**
	 * Every activity built on this class forwards its resume to x.c(); subclasses that override
	 * onResume must call super to keep this.
	 */
	protected void onResume() {
		super.onResume();
		x.c();
	} 
}
