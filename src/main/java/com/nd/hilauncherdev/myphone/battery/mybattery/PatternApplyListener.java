package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.dorado.android.launcher91.R;

/**
 * Apply on a mode: saves it, sets the device to it and closes.
 */
class PatternApplyListener implements View.OnClickListener {

	final BatteryPatternActivity activity;
	final EditText text;

	PatternApplyListener(BatteryPatternActivity activity, EditText text) {
		this.activity = activity;
		this.text = text;
	}

	public void onClick(View v) {
		if (activity.savePattern(text, true)) {
			Toast.makeText(activity, R.string.save_mode_suc, Toast.LENGTH_SHORT).show();
			activity.finish();
		}
	}
}
