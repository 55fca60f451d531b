/*
 * Opens the battery settings screen on top of the battery screen, which stays underneath in the
 * back stack.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.content.Intent;
import android.view.View;

/**
 * The battery screen's settings button.
 */
class MenuClickListener implements View.OnClickListener {

	final MyBatteryActivity activity;

	MenuClickListener(MyBatteryActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.startActivity(new Intent(activity, BatterySettingActivity.class));
	}
}
