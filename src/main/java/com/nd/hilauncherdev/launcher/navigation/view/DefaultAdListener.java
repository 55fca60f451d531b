package com.nd.hilauncherdev.launcher.navigation.view;

import com.nd.android.launcherbussinesssdk.ad.request.impl.AdRequest;

/**
 * The statistics ids the news page's default ad is reported under.
 */
class DefaultAdListener implements AdRequest.AdPropertiesCallback {
	final NewsPageAdView view;

	DefaultAdListener(NewsPageAdView view) {
		this.view = view;
	}

	@Override
	public int cv1() {
		return 96010108;
	}

	@Override
	public int cv2(int sceneFlag) {
		return 96010109;
	}
}
