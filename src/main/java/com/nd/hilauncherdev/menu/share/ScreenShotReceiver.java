package com.nd.hilauncherdev.menu.share;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The launcher's answer that the screens are drawn: handled like a new intent of the share screen.
 */
class ScreenShotReceiver extends BroadcastReceiver {
	final LauncherShareActivity activity;

	ScreenShotReceiver(LauncherShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (activity.waitingForScreenShot) {
			activity.onNewIntent(intent);
		}
	}
}
