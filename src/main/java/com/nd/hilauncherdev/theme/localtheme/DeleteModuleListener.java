package com.nd.hilauncherdev.theme.localtheme;

import android.content.DialogInterface;

import com.nd.hilauncherdev.theme.module.ThemeModuleManager;

/**
 * Delete confirmed: the module's files go, the module lists reload and the detail closes.
 */
class DeleteModuleListener implements DialogInterface.OnClickListener {
	final LocalModuleDetailActivity activity;

	DeleteModuleListener(LocalModuleDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		ThemeModuleManager.getInstance().deleteModule(activity.context, activity.moduleId, activity.moduleKey);
		activity.finish();
	}
}
