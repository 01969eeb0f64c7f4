package com.google.android.gms.ads.a;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import com.google.android.gms.ads.e_2;

/**
 * Stand-in for the ad SDK's banner view (an ad service, not rebuilt): once a request is loaded it
 * shows a plain grey placeholder of the banner's size.
 */
public class e extends TextView {

	private e_2 size = e_2.a;

	public e(Context context) {
		super(context);
		setGravity(Gravity.CENTER);
	}

	/**
	 * The id is ignored here; the ad SDK needs it to load.
	 */
	public void setAdUnitId(String adUnitId) {
	}

	public void setAdSizes(e_2... sizes) {
		size = sizes[0];
	}

	public void setAppEventListener(a_2 listener) {
	}

	/** Loads a request: the placeholder shows. */
	public void a(b_2 request) {
		float density = getResources().getDisplayMetrics().density;
		setMinWidth((int) (size.width * density));
		setMinHeight((int) (size.height * density));
		setBackgroundColor(Color.LTGRAY);
		setTextColor(Color.BLACK);
		setText("Advertisement");
	}

	/** Releases the view. */
	public void a() {
		setText(null);
	}
}
