package com.nd.hilauncherdev.myphone.battery.mybattery.util;

import android.content.Context;
import android.text.format.Formatter;

import com.nd.hilauncherdev.myphone.battery.device.DeviceControl;

/**
 * Texts for the power-usage figures.
 */
public class PowerFormatUtil {

	/** Below a minute in seconds, else hours and minutes. */
	public static String formatTime(Context context, long millis) {
		if (millis < DeviceControl.MINUTE_MILLIS) return millis / 1000 + "s";
		return DeviceControl.formatDuration(context, millis);
	}

	public static String formatSize(Context context, long bytes) {
		return Formatter.formatFileSize(context, bytes);
	}
}
