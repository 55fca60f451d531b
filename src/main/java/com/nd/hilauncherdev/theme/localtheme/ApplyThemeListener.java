package com.nd.hilauncherdev.theme.localtheme;

import android.content.DialogInterface;

import com.nd.hilauncherdev.theme.ThemeApplier;
import com.nd.hilauncherdev.theme.ThemeManager;

import java.util.List;

/**
 * Apply confirmed: the whole theme, or only its chosen parts when some (and not "other") are
 * chosen; then the home screen shows.
 */
class ApplyThemeListener implements DialogInterface.OnClickListener {
	final LocalThemeDetailActivity activity;

	ApplyThemeListener(LocalThemeDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		List modules = activity.moduleAdapter.getSelectedModules();
		if (!modules.isEmpty() && !activity.moduleAdapter.isOtherSelected()) {
			ThemeManager.getInstance().applyModules(activity.context, modules, activity.themeId, true);
		} else {
			ThemeApplier.applyThemeNow(activity.context, activity.themeId, true, true, false, false);
		}
		activity.finish();
	}
}
