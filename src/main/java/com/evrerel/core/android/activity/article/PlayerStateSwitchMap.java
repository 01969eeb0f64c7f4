package com.evrerel.core.android.activity.article;

import com.evrerel.core.android.component.podcast.PodcastAction;

class PlayerStateSwitchMap {

	/**
	 * Maps each PodcastAction ordinal to a switch case number; REGISTER_PODCAST is case 1 and every
	 * other type is 0.
	 */
	static final int[] ACTION_CASES = new int[PodcastAction.values().length];

	static {
		try {
			ACTION_CASES[PodcastAction.REGISTER_PODCAST
					.ordinal()] = 1;
		} catch (NoSuchFieldError ignored) {
		}
	}
}
