/*
 * Feeds the WebView's progress and title callbacks into the owning activity's progress bar and
 * header view.
 */
package com.nd.hilauncherdev.menu.topmenu.view;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Shows the page's loading progress, and its title in the header.
 */
class TopmenuWebChromeClient extends WebChromeClient {
	final TopmenuNewsActivity activity;

	TopmenuWebChromeClient(TopmenuNewsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		activity.progressBar.setProgress(newProgress);
		// The bar stays visible below 100 and is set GONE at 100, so a loaded page takes back the
		// bar's space.
		activity.progressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onReceivedTitle(WebView view, String title) {
		activity.headerView.setTitle(title);
	}
}
