package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.view.View;

/**
 * Picks the mode applied when the time span starts.
 */
class SwitchModeClickListener implements View.OnClickListener {

	final TimeSwitchActivity activity;

	SwitchModeClickListener(TimeSwitchActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.pickMode(activity.switchModeText);
	}
}
