package com.nd.hilauncherdev.myphone.battery.mybattery.task;

import android.content.Context;

import com.nd.hilauncherdev.myphone.battery.estimate.BatteryDataSource;
import com.nd.hilauncherdev.myphone.battery.estimate.BatteryInfoProvider;

/**
 * Works out how long the battery lasts at a level for the battery overview; see SdModeTask for
 * enabled.
 */
public class BatteryManageTask {

	public static boolean enabled = true;

	public static long load(Context context, int level) {
		enabled = true;
		return new BatteryInfoProvider(new BatteryDataSource(context)).getRemainingMillis(level);
	}
}
