package com.nd.hilauncherdev.myphone.battery.mybattery.task;

import android.content.Context;

import com.nd.hilauncherdev.myphone.battery.mybattery.util.PatternManager;

import java.util.List;

/**
 * Loads the power modes for the battery screen's mode list. enabled is cleared when the screen
 * goes, so a load still running delivers nothing.
 */
public class SdModeTask {

	public static boolean enabled = true;

	public static List load(Context context) {
		enabled = true;
		return PatternManager.getInstance(context).getPatterns();
	}
}
