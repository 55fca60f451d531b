package com.nd.hilauncherdev.menu.share;

import android.content.DialogInterface;

/**
 * Cancelling the share screen's progress dialog leaves the screen.
 */
class ShareCancelListener implements DialogInterface.OnCancelListener {
	final LauncherShareActivity activity;

	ShareCancelListener(LauncherShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		activity.finish();
	}
}
