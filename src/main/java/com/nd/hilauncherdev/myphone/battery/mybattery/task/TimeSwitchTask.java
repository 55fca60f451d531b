package com.nd.hilauncherdev.myphone.battery.mybattery.task;

import android.content.Context;

import com.nd.hilauncherdev.myphone.battery.mybattery.util.PatternManager;

import java.util.List;

/**
 * Loads the timed switches for the battery screen's list; see SdModeTask for enabled.
 */
public class TimeSwitchTask {

	public static boolean enabled = true;

	public static List load(Context context) {
		enabled = true;
		return PatternManager.getInstance(context).getTimeSwitches();
	}
}
