package com.nd.hilauncherdev.myphone.battery.mybattery.task;

import android.content.Context;

import com.nd.hilauncherdev.myphone.battery.BatteryPatternManager;
import com.nd.hilauncherdev.myphone.battery.data.Pattern;

/**
 * Reads the mode in use for the battery overview; see SdModeTask for enabled.
 */
public class PatternTask {

	public static boolean enabled = true;

	public static Pattern load(Context context) {
		enabled = true;
		return new BatteryPatternManager(context).loadCurrentPattern(false);
	}
}
