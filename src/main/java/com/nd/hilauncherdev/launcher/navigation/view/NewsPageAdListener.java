package com.nd.hilauncherdev.launcher.navigation.view;

import com.nd.android.launcherbussinesssdk.ad.AdListener;
import com.nd.android.launcherbussinesssdk.ad.bean.AdBean;
import com.nd.hilauncherdev.launcher.navigation.model.NewsPageAdInfo;

/**
 * Shows the ad loaded for a NewsPageAdView in its small or large form, or the default ad when none
 * came; either way the view may load again.
 */
class NewsPageAdListener implements AdListener {
	final NewsPageAdView view;

	NewsPageAdListener(NewsPageAdView view) {
		this.view = view;
	}

	@Override
	public void onADLoaded(AdBean adBean) {
		view.mIsLoading = false;
		if (adBean.isSmallAdBean()) {
			view.showSmallADLayout(adBean);
		} else {
			view.showLargeADLayout(adBean);
		}
	}

	@Override
	public void onError(int errorCode) {
		view.mIsLoading = false;
		view.showDefultADLayout();
	}

	@Override
	public void onClicked(AdBean adBean) {
		if (view.mAdClickListener != null) {
			view.mAdClickListener.onAdClick(new NewsPageAdInfo(adBean));
		}
	}
}
