package com.nd.hilauncherdev.menu.share;

import com.nd.hilauncherdev.framework.view.commonview.HeaderView;

/**
 * The share screen's back arrow: leaves the screen.
 */
class GoBackListener implements HeaderView.GoBackListener {
	final LauncherShareActivity activity;

	GoBackListener(LauncherShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public void goBack() {
		activity.finish();
	}
}
