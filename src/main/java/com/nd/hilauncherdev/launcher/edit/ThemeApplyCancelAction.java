package com.nd.hilauncherdev.launcher.edit;

import android.content.DialogInterface;

/**
 * Cancel in the apply-theme dialog of the edit panel: the screens go back to their edit size.
 */
class ThemeApplyCancelAction implements DialogInterface.OnClickListener {
	final LauncherEditView view;

	ThemeApplyCancelAction(LauncherEditView view) {
		this.view = view;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		view.launcher.getWorkspace().setSpringGapAndSplit(1f / 15, 1f / 15);
	}
}
