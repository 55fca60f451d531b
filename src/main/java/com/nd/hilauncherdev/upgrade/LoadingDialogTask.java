/*
 * Runnable, posted by UpdateChecker.checkForUpdate, that builds the upgrade loading dialog and
 * keeps it in the shared static UpdateChecker.loadingDialog.
 */
package com.nd.hilauncherdev.upgrade;

import android.content.Context;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.kitset.commonview.CommonViewFactory;

final class LoadingDialogTask implements Runnable {
	final Context context;

	LoadingDialogTask(Context context) {
	    this.context = context;
	}

	@Override
	public void run() {
		// The dialog is stored before it is shown, so checkForUpdate and OpenUpdateActivityTask
		// can find it later.
		UpdateChecker.loadingDialog = CommonViewFactory.createLoadingDialog(context, R.string.launcher_about_upgrade_loadingview_message);
	     UpdateChecker.loadingDialog.show();	
	}
}
