package com.nd.hilauncherdev.menu.topmenu.view;

import com.nd.hilauncherdev.kitset.commonview.MaterialEffectsListener;
import com.nd.hilauncherdev.kitset.util.NetworkUtils;

/**
 * Refresh on the page screen's "no network" view: loads the page when the network is back.
 */
class TopmenuClickListener implements MaterialEffectsListener {
	final TopmenuNewsActivity activity;

	TopmenuClickListener(TopmenuNewsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onEffectClick() {
		if (NetworkUtils.isNetworkAvailable(activity)) {
			activity.webView.loadUrl(activity.linkUrl);
			activity.showState(2);
		}
	}
}
