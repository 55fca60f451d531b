/*
 * The home intent is limited to this app's package, so gotoHome opens this launcher's own home
 * screen; NEW_TASK lets it start from a non-activity context.
 */
package com.nd.hilauncherdev.theme;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

/**
 * Cancel of applyThemeWithConfirm: closes the dialog and, when asked to, goes home anyway.
 */
final class ApplyThemeCancelListener implements DialogInterface.OnClickListener {
	final boolean gotoHome;
	final Context context;

	ApplyThemeCancelListener(boolean gotoHome, Context context) {
		this.gotoHome = gotoHome;
		this.context = context;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The dialog closes whether or not gotoHome is set.
		dialog.dismiss();
		if (gotoHome) {
			Intent home = new Intent(Intent.ACTION_MAIN);
			home.addCategory(Intent.CATEGORY_HOME);
			home.setPackage(context.getPackageName());
			home.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(home);
		}
	}
}
