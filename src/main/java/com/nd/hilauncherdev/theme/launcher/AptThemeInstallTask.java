/*
 * On confirm, the dialog closes and this same object runs on a background thread, which keeps
 * installTheme off the UI thread. On success, the shop gets a broadcast and then the theme is
 * applied. On failure, only a toast shows.
 */
package com.nd.hilauncherdev.theme.launcher;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.kitset.util.ThreadUtils;
import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.theme.ThemeApplier;
import com.nd.hilauncherdev.theme.ThemeManager;

import java.io.File;

/**
 * Confirm for "from" = "aptpath:&lt;file&gt;": installs the theme file in the background, applies
 * it and answers the shop with the new id and the shop's own id; a failure shows install_fail.
 */
class AptThemeInstallTask implements DialogInterface.OnClickListener, Runnable {
	final String aptPath;
	final Launcher launcher;
	final String serverThemeID;
	final Context context;

	AptThemeInstallTask(String aptPath, Launcher launcher, String serverThemeID, Context context) {
		this.aptPath = aptPath;
		this.launcher = launcher;
		this.serverThemeID = serverThemeID;
		this.context = context;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		ThreadUtils.runInBackground(this);
	}

	@Override
	public void run() {
		// A null id means the install failed, so nothing is broadcast or applied.
		String themeId = ThemeManager.getInstance().installTheme(new File(aptPath));
		if (themeId == null) {
			// The toast must be shown on the UI thread, so it is posted to the launcher's
			// uiHandler.
			launcher.uiHandler.post(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(context, R.string.install_fail, Toast.LENGTH_SHORT).show();
				}
			});
			return;
		}
		Intent response = new Intent(ThemeIntentHandler.ACTION_APT_INSTALL);
		response.putExtra("themeid", themeId);
		response.putExtra("serverThemeID", serverThemeID);
		// The shop gets the new local id paired with its own serverThemeID before the theme is
		// applied.
		context.sendBroadcast(response);
		ThemeApplier.applyThemeNow(context, themeId, true, false, false, false);
	}
}
