/*
 * Flips the switch's on/off flag in TimeSwitchActivity and shows the matching checkbox image. Only
 * the in-memory flag changes here.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.view.View;

import com.dorado.android.launcher91.R;

/**
 * Turns the timed switch on or off (stored on save).
 */
class StartTaskClickListener implements View.OnClickListener {

	final TimeSwitchActivity activity;

	StartTaskClickListener(TimeSwitchActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.open = !activity.open;
		// The image is set from the flag after it flips, so the box always shows the new state.
		activity.checkImage.setImageResource(activity.open ? R.drawable.checkbox_checked : R.drawable.checkbox_unchecked);
	}
}
