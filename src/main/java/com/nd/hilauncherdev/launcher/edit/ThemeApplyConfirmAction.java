package com.nd.hilauncherdev.launcher.edit;

import android.content.DialogInterface;

import com.nd.hilauncherdev.launcher.edit.data.item.EditItem;
import com.nd.hilauncherdev.launcher.edit.data.item.ThemeItem;
import com.nd.hilauncherdev.theme.ThemeApplier;

/**
 * Confirm in the apply-theme dialog of the edit panel: the theme is applied, the panel stays.
 */
class ThemeApplyConfirmAction implements DialogInterface.OnClickListener {
	final LauncherEditView view;
	final EditItem item;

	ThemeApplyConfirmAction(LauncherEditView view, EditItem item) {
		this.view = view;
		this.item = item;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		ThemeApplier.applyThemeNow(view.getContext(), ((ThemeItem) item).themeId, false, false, false, false);
	}
}
