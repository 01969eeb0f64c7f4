/*
 * Runs trackApp on each tracking object passed to execute, in doInBackground, off the caller's
 * thread.
 */
package com.evrerel.core.android.integration.wem;

import android.os.AsyncTask;

import com.evrerel.core.android.vo.OmnitureTrackingVO;

public class OmnitureAsyncTask extends AsyncTask<OmnitureTrackingVO, Void, Void> {

	@Override
	protected Void doInBackground(OmnitureTrackingVO... params) {
		for (OmnitureTrackingVO omniVO : params)
			omniVO.trackApp();
		return null;
	}

}
