package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.os.Handler;
import android.os.Message;

import com.nd.hilauncherdev.kitset.util.ThreadUtils;

/**
 * Told by the settings observers that brightness, screen timeout or mobile data changed: the
 * hardware ranking depends on them, so both rankings are rebuilt.
 */
class SettingsHandler extends Handler {

	final MyBatteryActivity activity;

	SettingsHandler(MyBatteryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (!activity.isFinishing()) ThreadUtils.runInBackground(new RefreshPageRunnable(activity, 1));
	}
}
