/*
 * Dismisses the dialog, then calls ThemeApplier.applyThemeNow with the fixed flags true and false,
 * doScan as the fifth argument, and false last.
 */
package com.nd.hilauncherdev.theme;

import android.content.Context;
import android.content.DialogInterface;

/**
 * Confirm of applyThemeWithConfirm: applies the theme and goes home.
 */
final class ApplyThemeConfirmListener implements DialogInterface.OnClickListener {
	final Context context;
	final String themeId;
	final boolean doScan;

	ApplyThemeConfirmListener(Context context, String themeId, boolean doScan) {
		this.context = context;
		this.themeId = themeId;
		this.doScan = doScan;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		ThemeApplier.applyThemeNow(context, themeId, true, false, doScan, false);
	}
}
