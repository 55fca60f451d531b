/*
 * Broadcasts REFRESH_THEME_ACTION carrying the installed package so that theme lists reload and
 * include it.
 */
package com.nd.hilauncherdev.theme.launcher;

import android.content.Context;
import android.content.Intent;

import com.nd.hilauncherdev.theme.data.ThemeConstants2;

/**
 * A theme APK was installed: theme lists reload to show it.
 */
class ThemeInstalledTask implements Runnable {
	final Context context;
	final String packageName;

	ThemeInstalledTask(Context context, String packageName) {
		this.context = context;
		this.packageName = packageName;
	}

	@Override
	public void run() {
		Intent intent = new Intent(ThemeConstants2.REFRESH_THEME_ACTION);
		// For an installed theme APK, the package name is its theme id.
		intent.putExtra("themeid", packageName);
		context.sendBroadcast(intent);
	}
}
