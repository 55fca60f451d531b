/*
 * Deletes the edited switch by its id, broadcasts the timed-list change so the battery screen
 * reloads that list, then closes. Deleting before the broadcast means the reload reads data
 * without the switch.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.view.View;

import com.nd.hilauncherdev.myphone.battery.mybattery.util.PatternManager;

/**
 * Deletes the timed switch being edited.
 */
class DeleteClickListener implements View.OnClickListener {

	final TimeSwitchActivity activity;

	DeleteClickListener(TimeSwitchActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		PatternManager.getInstance(activity).deleteTimeSwitch(activity.timeSwitch.timeId);
		PatternManager.getInstance(activity).notifyChange(MyBatteryActivity.ACTION_TIME_SWITCH_DATA_CHANGE);
		activity.finish();
	}
}
