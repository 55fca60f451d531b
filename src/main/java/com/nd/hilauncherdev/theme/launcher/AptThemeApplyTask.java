/*
 * Dialog confirm that applies an already installed theme package; the package name serves as the
 * theme id.
 */
package com.nd.hilauncherdev.theme.launcher;

import android.content.Context;
import android.content.DialogInterface;

import com.nd.hilauncherdev.theme.ThemeApplier;

/**
 * Confirm for "from" = "apttheme:&lt;package&gt;": applies that installed theme.
 */
class AptThemeApplyTask implements DialogInterface.OnClickListener {
	final Context context;
	final String packageName;

	AptThemeApplyTask(Context context, String packageName) {
		this.context = context;
		this.packageName = packageName;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		ThemeApplier.applyThemeNow(context, packageName, true, false, false, false);
	}
}
