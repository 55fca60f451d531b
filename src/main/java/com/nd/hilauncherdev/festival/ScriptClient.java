package com.nd.hilauncherdev.festival;

import android.app.Activity;
import android.os.Handler;
import android.webkit.JavascriptInterface;

import com.nd.hilauncherdev.framework.view.commonview.HeaderView;

/**
 * What an event page may ask of the screen that shows it, as the script object "Client": set the
 * screen's title, close the screen.
 */
public class ScriptClient {
	private final Activity activity;
	private HeaderView headerView;
	private Handler handler;

	public ScriptClient(Activity activity) {
		this.activity = activity;
	}

	public ScriptClient setHeaderView(HeaderView headerView) {
		this.headerView = headerView;
		return this;
	}

	public ScriptClient setHandler(Handler handler) {
		this.handler = handler;
		return this;
	}

	@JavascriptInterface
	public void setTitle(final String title) {
		handler.post(new Runnable() {
			public void run() {
				headerView.setTitle(title);
			}
		});
	}

	@JavascriptInterface
	public void close() {
		handler.post(new Runnable() {
			public void run() {
				activity.finish();
			}
		});
	}
}
