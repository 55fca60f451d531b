package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.content.DialogInterface;

import com.nd.hilauncherdev.myphone.battery.mybattery.util.BatteryConfig;

/**
 * "Don't remind me" on the first-visit tip: it is not shown again.
 */
class FirstInCancelListener implements DialogInterface.OnClickListener {

	final MyBatteryActivity activity;

	FirstInCancelListener(MyBatteryActivity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		BatteryConfig.getInstance(activity.context).putBoolean("is_not_message", true);
		dialog.dismiss();
	}
}
