/*
 * Empties the editor's name field only; saving stays with the editor's own save step.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.view.View;

/**
 * Empties the timed switch's name.
 */
class ClearClickListener implements View.OnClickListener {

	final TimeSwitchActivity activity;

	ClearClickListener(TimeSwitchActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.nameText.setText("");
	}
}
