package com.nd.hilauncherdev.theme.launcher;

import android.content.Context;
import android.content.DialogInterface;

import com.nd.hilauncherdev.theme.ThemeApplier;

/**
 * Confirm: the theme that was in use before the upgrade is applied again.
 */
class ApplyOldThemeConfirmListener implements DialogInterface.OnClickListener {
	final Context context;

	ApplyOldThemeConfirmListener(Context context) {
		this.context = context;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		ThemeApplier.applyThemeAndNotify(context, ThemeApplier.getCurrentThemeId(context), true, true, false);
	}
}
