/*
 * Closes the mode screen on click. This listener only calls finish() and saves nothing.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.view.View;

/**
 * Leaves the mode without saving.
 */
class PatternCancelListener implements View.OnClickListener {

	final BatteryPatternActivity activity;

	PatternCancelListener(BatteryPatternActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.finish();
	}
}
