/*
 * Only dismisses the dialog; no module is recorded, unlike ApplyThemeListConfirmListener, which
 * calls ThemeManager.applyModules.
 */
package com.nd.hilauncherdev.theme;

import android.content.Context;
import android.content.DialogInterface;

/**
 * Cancel: closes the dialog, nothing is applied.
 */
final class ApplyThemeListCancelListener implements DialogInterface.OnClickListener {
	final Context context;

	ApplyThemeListCancelListener(Context context) {
		this.context = context;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
