/*
 * Forwards a save click to TimeSwitchActivity.validateAndSave, which decides whether the switch is
 * stored.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.view.View;

/**
 * Saves the timed switch.
 */
class SaveClickListener implements View.OnClickListener {

	final TimeSwitchActivity activity;

	SaveClickListener(TimeSwitchActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.validateAndSave();
	}
}
