/*
 * Finishes the timed-switch editor at once, without storing or broadcasting anything.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.view.View;

/**
 * Leaves without saving.
 */
class CancelClickListener implements View.OnClickListener {

	final TimeSwitchActivity activity;

	CancelClickListener(TimeSwitchActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.finish();
	}
}
