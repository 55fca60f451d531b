package com.nd.hilauncherdev.theme.localtheme;

import android.content.Intent;

import com.nd.hilauncherdev.theme.ThemeManager;
import com.nd.hilauncherdev.theme.data.ThemeConstants2;

import java.io.File;

/**
 * Runs behind the unzip progress dialog: installs the chosen theme file. Success reloads the
 * theme list and closes the dialog; failure sends message 1 (install_fail) to the activity.
 */
class UnzipClickListener implements Runnable {
	final LocalThemeManagerActivity activity;
	final Object file;

	UnzipClickListener(LocalThemeManagerActivity activity, Object file) {
		this.activity = activity;
		this.file = file;
	}

	@Override
	public void run() {
		if (ThemeManager.getInstance().installTheme(new File(String.valueOf(file))) == null) {
			activity.handler.sendEmptyMessage(1);
			return;
		}
		activity.sendBroadcast(new Intent(ThemeConstants2.REFRESH_THEME_ACTION));
		activity.handler.post(new Runnable() {
			@Override
			public void run() {
				if (activity.unzipDialog != null && activity.unzipDialog.isShowing()) {
					activity.unzipDialog.dismiss();
				}
			}
		});
	}
}
