/*
 * Forwards a click on the repeat field to TimeSwitchActivity.pickRepeat; the weekdays are chosen
 * there.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.view.View;

/**
 * Picks the weekdays.
 */
class RepeatClickListener implements View.OnClickListener {

	final TimeSwitchActivity activity;

	RepeatClickListener(TimeSwitchActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.pickRepeat();
	}
}
