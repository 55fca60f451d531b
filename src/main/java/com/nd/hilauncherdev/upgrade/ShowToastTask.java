package com.nd.hilauncherdev.upgrade;

import android.content.Context;
import android.widget.Toast;

/**
 * Ends an update check with a message: the loading dialog closes and the message is toasted.
 */
final class ShowToastTask implements Runnable {
	final Context context;
	final String message;

	ShowToastTask(Context context, String message) {
		this.context = context;
		this.message = message;
	}

	@Override
	public void run() {
		if (UpdateChecker.loadingDialog != null) {
			UpdateChecker.loadingDialog.dismiss();
			UpdateChecker.loadingDialog = null;
		}
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}
}
