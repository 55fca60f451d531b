package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.view.View;

/**
 * Picks the mode applied when the time span ends.
 */
class ReturnModeClickListener implements View.OnClickListener {

	final TimeSwitchActivity activity;

	ReturnModeClickListener(TimeSwitchActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.pickMode(activity.returnModeText);
	}
}
