package com.evrerel.core.android.activity.article;

import com.evrerel.core.android.component.podcast.PodcastAction;

class PlayerStateSwitchMap {

	/**
	 * Maps each PodcastAction ordinal to a switch case number; REGISTER_PODCAST is case 1 and every
	 * other type is 0.
	 */
	static final int[] $SwitchMap$com$wapo$core$android$component$action$ActionType = new int[PodcastAction.values().length];

	static {
		try {
			$SwitchMap$com$wapo$core$android$component$action$ActionType[PodcastAction.REGISTER_PODCAST
					.ordinal()] = 1;
		} catch (NoSuchFieldError ignored) {
		}
	}
}
