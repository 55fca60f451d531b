package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.content.Intent;
import android.view.View;

/**
 * "Add timed switch" under the timed list: opens a new one (no extras).
 */
class AddTimeSwitchListener implements View.OnClickListener {

	final MyBatteryActivity activity;

	AddTimeSwitchListener(MyBatteryActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.startActivity(new Intent(activity, TimeSwitchActivity.class));
	}
}
