package com.evrerel.core.android.component.popup;

import android.view.animation.Interpolator;

/**
 * Eases the action items in with a small overshoot that settles at the end.
 */
class TracksInterpolator implements Interpolator {

	TracksInterpolator(QuickAction quickAction) {
	}

	@Override
	public float getInterpolation(float t) {
		// t=0 gives -0.01, the curve peaks at 1.2 near t=0.71, and t=1 gives 0.9975.
		final float inner = t * 1.55f - 1.1f;
		return 1.2f - inner * inner;
	}
}
