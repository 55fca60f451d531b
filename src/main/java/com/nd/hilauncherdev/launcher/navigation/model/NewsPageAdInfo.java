package com.nd.hilauncherdev.launcher.navigation.model;

import com.felink.android.launcher.newsdk.model.LauncherNews;

/**
 * An ad's place among the news rows; ad holds the ad shown there, if any.
 */
public class NewsPageAdInfo extends LauncherNews {
	public final Object ad;

	public NewsPageAdInfo(Object ad) {
		this.ad = ad;
	}
}
