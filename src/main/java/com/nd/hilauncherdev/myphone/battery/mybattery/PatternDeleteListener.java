/*
 * Forwards a delete click to the mode screen's showDeleteDialog. This listener removes nothing
 * itself.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.view.View;

/**
 * Delete on a mode: asks first.
 */
class PatternDeleteListener implements View.OnClickListener {

	final BatteryPatternActivity activity;

	PatternDeleteListener(BatteryPatternActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.showDeleteDialog();
	}
}
