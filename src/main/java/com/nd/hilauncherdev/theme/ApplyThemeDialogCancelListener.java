/*
 * A click only dismisses the dialog; unlike ApplyThemeCancelListener, it never starts the home
 * screen.
 */
package com.nd.hilauncherdev.theme;

import android.content.Context;
import android.content.DialogInterface;

/**
 * Cancel: closes the dialog, nothing is applied.
 */
final class ApplyThemeDialogCancelListener implements DialogInterface.OnClickListener {
	final Context context;

	ApplyThemeDialogCancelListener(Context context) {
		this.context = context;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
