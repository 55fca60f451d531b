/*
 * Dismisses the dialog and applies nothing, so the current look stays.
 */
package com.nd.hilauncherdev.theme.launcher;

import android.content.DialogInterface;

/**
 * Cancel: the current look stays.
 */
class ApplyOldThemeCancelListener implements DialogInterface.OnClickListener {
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
