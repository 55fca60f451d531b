/*
 * Asks TimeSwitchActivity.pickTime for a time, passing the start-time field itself as the target.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.view.View;

/**
 * Picks the start time.
 */
class StartTimeClickListener implements View.OnClickListener {

	final TimeSwitchActivity activity;

	StartTimeClickListener(TimeSwitchActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.pickTime(activity.startTimeText);
	}
}
