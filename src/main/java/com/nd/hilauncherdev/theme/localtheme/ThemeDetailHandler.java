/*
 * Runs on the looper of the thread that constructs it; message 0, typically sent delayed, hides
 * the theme detail's bars, and any other code is ignored.
 */
package com.nd.hilauncherdev.theme.localtheme;

import android.os.Handler;
import android.os.Message;

/**
 * The theme detail's timer: message 0 hides its bars.
 */
class ThemeDetailHandler extends Handler {
	final LocalThemeDetailActivity activity;

	ThemeDetailHandler(LocalThemeDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 0) {
			activity.hideBars();
		}
	}
}
