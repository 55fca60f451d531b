package com.nd.hilauncherdev.upgrade;

import android.content.Context;
import android.widget.Toast;

/**
 * Tells the user an update was found, just before the update screen opens.
 */
final class ShowUpdateTipTask implements Runnable {
	final Context context;
	final String tip;

	ShowUpdateTipTask(Context context, String tip) {
		this.context = context;
		this.tip = tip;
	}

	@Override
	public void run() {
		Toast.makeText(context.getApplicationContext(), tip, Toast.LENGTH_SHORT).show();
	}
}
