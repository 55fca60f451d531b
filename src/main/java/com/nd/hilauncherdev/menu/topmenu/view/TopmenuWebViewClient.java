package com.nd.hilauncherdev.menu.topmenu.view;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps the page's links in the screen, except market links, which go to the store app.
 */
class TopmenuWebViewClient extends WebViewClient {
	final TopmenuNewsActivity activity;

	TopmenuWebViewClient(TopmenuNewsActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		if (TopmenuNewsActivity.isMarketUrl(url)) {
			activity.openInMarket(url);
			return true;
		}
		return false;
	}
}
