package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.content.Intent;
import android.view.View;

/**
 * "Add mode" under the mode list: opens an empty mode.
 */
class AddSdModeListener implements View.OnClickListener {

	final MyBatteryActivity activity;

	AddSdModeListener(MyBatteryActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.startActivity(new Intent(activity, BatteryPatternActivity.class)
				.putExtra(BatteryPatternActivity.EXTRA_STATUS, BatteryPatternActivity.STATUS_ADD));
	}
}
