package com.nd.hilauncherdev.myphone.battery.mybattery.util;

import android.content.Context;

import com.dorado.android.launcher91.R;

import java.io.Serializable;

/**
 * A timed switch (a row of time_inf): at startTime the mode startModeId is applied, at endTime the
 * mode endModeId, on the weekdays marked in repeat (7 characters, Sunday first, '1' = on).
 */
public class TimeSwitch implements Serializable {

	public int timeId;
	public String name;
	public String startTime;
	public String endTime;
	public int startModeId;
	public int endModeId;
	public boolean isOpen;
	public String repeat = "0000000";

	/** The marked weekday labels, separated by spaces. */
	public String getRepeatDisplay(Context context) {
		String[] labels = context.getResources().getStringArray(R.array.myphone_battery_intelligent_week);
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < labels.length && i < repeat.length(); i++) {
			if (repeat.charAt(i) == '1') {
				if (sb.length() > 0) sb.append(' ');
				sb.append(labels[i]);
			}
		}
		return sb.toString();
	}

	/** Back from getRepeatDisplay's text to the 7-character form. */
	public static String toRepeat(Context context, String display) {
		String[] labels = context.getResources().getStringArray(R.array.myphone_battery_intelligent_week);
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < 7; i++) {
			sb.append(i < labels.length && (" " + display + " ").contains(" " + labels[i] + " ") ? '1' : '0');
		}
		return sb.toString();
	}
}
