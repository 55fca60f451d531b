/*
 * Opens a frequently used item when its tap animation ends, so the animation plays out before the
 * item's screen appears; the start and repeat callbacks do nothing.
 */
package com.nd.hilauncherdev.launcher.search.adapter;

import android.content.Intent;
import android.view.animation.Animation;

import com.nd.hilauncherdev.kitset.util.AppUtil;
import com.nd.hilauncherdev.kitset.util.IntentUtils;
import com.nd.hilauncherdev.launcher.search.model.TopUseItemInfo;

/**
 * Opens a frequently used item once its tap animation has played.
 */
class TopUseAnimationListener implements Animation.AnimationListener {
	final TopUseAdapter adapter;
	final TopUseItemInfo item;

	TopUseAnimationListener(TopUseAdapter adapter, TopUseItemInfo item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Type 3 (an app) has its launch intent looked up by package at this moment, and every
		// other type uses its stored intent; either may be null, and then nothing starts.
		Intent intent = item.type == 3 ? AppUtil.getLaunchIntent(adapter.context, item.packageName) : item.intent;
		if (intent != null) {
			IntentUtils.startActivitySafely(adapter.context, intent);
		}
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
