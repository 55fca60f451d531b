package com.nd.hilauncherdev.theme.localtheme;

import com.nd.hilauncherdev.framework.view.commonview.HeaderView;

/**
 * The header's back button closes the theme manager.
 */
class HeaderBackListener implements HeaderView.GoBackListener {
	final LocalThemeManagerActivity activity;

	HeaderBackListener(LocalThemeManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void goBack() {
		activity.finish();
	}
}
