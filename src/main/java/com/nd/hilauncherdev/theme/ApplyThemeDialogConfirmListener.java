/*
 * Dismisses the dialog, then calls ThemeApplier.applyThemeNow with the flags true, false, false,
 * false. ApplyThemeConfirmListener differs only in passing its doScan as the fifth argument.
 */
package com.nd.hilauncherdev.theme;

import android.content.Context;
import android.content.DialogInterface;

/**
 * Confirm of applyThemeWithDialog: applies the theme and goes home.
 */
final class ApplyThemeDialogConfirmListener implements DialogInterface.OnClickListener {
	final Context context;
	final String themeId;

	ApplyThemeDialogConfirmListener(Context context, String themeId) {
		this.context = context;
		this.themeId = themeId;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		ThemeApplier.applyThemeNow(context, themeId, true, false, false, false);
	}
}
