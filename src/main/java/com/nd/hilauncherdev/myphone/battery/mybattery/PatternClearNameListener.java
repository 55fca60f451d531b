/*
 * Clears the name field on click. Only the EditText's text changes; nothing is stored until the
 * mode is saved.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.view.View;
import android.widget.EditText;

/**
 * Empties the mode's name.
 */
class PatternClearNameListener implements View.OnClickListener {

	final BatteryPatternActivity activity;
	final EditText text;

	PatternClearNameListener(BatteryPatternActivity activity, EditText text) {
		this.activity = activity;
		this.text = text;
	}

	public void onClick(View v) {
		text.setText("");
	}
}
