package com.nd.hilauncherdev.launcher.navigation.helper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Every minute's tick: after 30 minutes without a fetch the card shows the next batch of news from
 * the pool, and fetches more when the pool runs low.
 */
class TimeTickReceiver extends BroadcastReceiver {
	private static final long REFRESH_INTERVAL = 30 * 60 * 1000L;
	final NewsHandlerHelper helper;

	TimeTickReceiver(NewsHandlerHelper helper) {
		this.helper = helper;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (NewsHandlerHelper.mLastLoadTimeout != -1
				&& System.currentTimeMillis() - NewsHandlerHelper.mLastLoadTimeout > REFRESH_INTERVAL) {
			NewsHandlerHelper.mLastLoadTimeout = System.currentTimeMillis();
			helper.mIsDataRefresh = false;
			helper.showNews();
			if (NewsPool.get().size() <= 3) {
				helper.loadSDKNewsData();
			}
		}
	}
}
