package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.content.DialogInterface;

import com.nd.hilauncherdev.myphone.battery.mybattery.util.PatternManager;

/**
 * Confirmed delete: removes the mode (and the timed switches using it); a mode in use hands over
 * to the user's own mode (3), if that is not the one deleted.
 */
class PatternDeleteConfirmListener implements DialogInterface.OnClickListener {

	final BatteryPatternActivity activity;

	PatternDeleteConfirmListener(BatteryPatternActivity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		PatternManager manager = PatternManager.getInstance(activity);
		manager.deletePattern(activity.pattern.id);
		if (activity.pattern.isCurrentUsing) {
			manager.applyPattern(3);
		}
		manager.notifyChange(MyBatteryActivity.ACTION_SD_DATA_CHANGE);
		manager.notifyChange(MyBatteryActivity.ACTION_TIME_SWITCH_DATA_CHANGE);
		activity.finish();
	}
}
