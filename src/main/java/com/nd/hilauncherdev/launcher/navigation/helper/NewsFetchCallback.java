package com.nd.hilauncherdev.launcher.navigation.helper;

import com.felink.android.launcher.newsdk.NewsProxy;
import com.felink.android.launcher.newsdk.model.LauncherNews;

import java.util.List;

/**
 * Puts the news of the card's fetch into the pool and shows a batch when the card still waits for
 * one; a failed fetch with nothing shown leaves the card's empty or offline view up.
 */
class NewsFetchCallback implements NewsProxy.NewsFetchInterface {
	final NewsHandlerHelper helper;

	NewsFetchCallback(NewsHandlerHelper helper) {
		this.helper = helper;
	}

	@Override
	public void onFetchStart() {
	}

	@Override
	public void onFetchResult(boolean success, List<LauncherNews> list) {
		if (success && list != null && !list.isEmpty()) {
			NewsPool.get().addAll(list);
			helper.mPageIndex++;
			NewsHandlerHelper.mLastLoadTimeout = System.currentTimeMillis();
			if (!helper.mIsDataRefresh) {
				helper.showNews();
			}
		} else if (!helper.mIsDataRefresh) {
			helper.showDataListView(false);
		}
	}
}
