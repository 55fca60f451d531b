/*
 * Routes four broadcast actions to the battery screen's refresh methods. The overview and
 * protection layouts are touched only when they exist, and the overview also only once it has
 * loaded, so broadcasts that arrive before those views are built skip them.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.nd.hilauncherdev.myphone.battery.BatteryPatternManager;
import com.nd.hilauncherdev.myphone.battery.mybattery.bean.BatteryData;
import com.nd.hilauncherdev.myphone.battery.mybattery.service.BatteryService;

/**
 * Keeps the battery screen current: reloads the mode list when modes change or another is
 * applied, the timed list when switches change, and the overview on each battery change.
 */
class AppReceiver extends BroadcastReceiver {

	final MyBatteryActivity activity;

	AppReceiver(MyBatteryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (MyBatteryActivity.ACTION_SD_DATA_CHANGE.equals(action) || BatteryPatternManager.PATTERN_CHANGE_ACTION.equals(action)) {
			activity.refreshSdData();
			// The overview is reloaded only after its first load, so a mode change never triggers
			// that first load here.
			if (activity.manageLayout != null && activity.manageLayout.isLoaded()) activity.manageLayout.load();
		} else if (MyBatteryActivity.ACTION_TIME_SWITCH_DATA_CHANGE.equals(action)) {
			activity.refreshTimeSwitchData();
		} else if (Intent.ACTION_BATTERY_CHANGED.equals(action)) {
			// The battery intent is parsed into the static snapshot first, whether or not the
			// overview is loaded.
			MyBatteryActivity.sBatteryData = BatteryData.from(context, intent);
			if (activity.manageLayout != null && activity.manageLayout.isLoaded()) activity.manageLayout.refresh(MyBatteryActivity.sBatteryData);
		} else if (BatteryService.ACTION_BATTERY_FILTER.equals(action) && activity.protectLayout != null) {
			// Checked last, and only when protectLayout exists; otherwise a filter broadcast is
			// ignored.
			activity.protectLayout.refresh(null);
		}
	}
}
