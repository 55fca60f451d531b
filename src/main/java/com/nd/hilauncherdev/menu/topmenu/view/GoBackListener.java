package com.nd.hilauncherdev.menu.topmenu.view;

import com.nd.hilauncherdev.framework.view.commonview.HeaderView;

/**
 * The page screen's back arrow: back in the page's history, else leaves the screen.
 */
class GoBackListener implements HeaderView.GoBackListener {
	final TopmenuNewsActivity activity;

	GoBackListener(TopmenuNewsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void goBack() {
		if (activity.webView != null && activity.webView.canGoBack()) {
			activity.webView.goBack();
		} else {
			activity.finish();
		}
	}
}
