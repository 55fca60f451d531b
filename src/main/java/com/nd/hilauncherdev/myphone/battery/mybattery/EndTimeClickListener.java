/*
 * Passes the end-time text field to the activity's pickTime, which does the picking for that
 * field.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.view.View;

/**
 * Picks the end time.
 */
class EndTimeClickListener implements View.OnClickListener {

	final TimeSwitchActivity activity;

	EndTimeClickListener(TimeSwitchActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.pickTime(activity.endTimeText);
	}
}
