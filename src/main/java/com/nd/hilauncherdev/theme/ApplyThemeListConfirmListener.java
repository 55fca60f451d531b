/*
 * After dismissing, passes the list to ThemeManager.applyModules with refresh true. That call
 * records each item as the current module for its key, using themeId for items without an id, and
 * then refreshes the themed views.
 */
package com.nd.hilauncherdev.theme;

import android.content.Context;
import android.content.DialogInterface;

import java.util.List;

/**
 * Confirm of applyThemeListWithDialog: applies the chosen modules of the theme.
 */
final class ApplyThemeListConfirmListener implements DialogInterface.OnClickListener {
	final Context context;
	/**
	 * Every element must be a ThemeModuleItem, since applyModules casts each one.
	 */
	final List list;
	final String themeId;

	ApplyThemeListConfirmListener(Context context, List list, String themeId) {
		this.context = context;
		this.list = list;
		this.themeId = themeId;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		ThemeManager.getInstance().applyModules(context, list, themeId, true);
	}
}
