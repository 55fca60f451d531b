/*
 * Writes the picked time into the given field in 24-hour form.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.app.TimePickerDialog;
import android.widget.TextView;
import android.widget.TimePicker;

/**
 * Writes the picked time into the field as HH:mm.
 */
class TimePickedListener implements TimePickerDialog.OnTimeSetListener {

	final TimeSwitchActivity activity;
	final TextView text;

	TimePickedListener(TimeSwitchActivity activity, TextView text) {
		this.activity = activity;
		this.text = text;
	}

	public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
		// %02d pads to two digits, so hour 7 and minute 5 give "07:05". hourOfDay runs 0 to 23, so
		// no AM/PM is needed.
		text.setText(String.format("%02d:%02d", hourOfDay, minute));
	}
}
