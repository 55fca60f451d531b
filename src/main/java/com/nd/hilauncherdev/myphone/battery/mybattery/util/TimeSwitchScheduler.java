package com.nd.hilauncherdev.myphone.battery.mybattery.util;

import android.app.Activity;
import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Runs timed switches: BatteryService's minute tick applies the start and end modes on time, and a
 * switch saved while its time span is running takes effect at once.
 */
public class TimeSwitchScheduler {

	/** Applies the switch's start mode when its span is running now; closes the editing screen. */
	public static void apply(Context context, TimeSwitch ts) {
		if (ts.isOpen && isRunning(ts, Calendar.getInstance())) {
			PatternManager.getInstance(context).applyPattern(ts.startModeId);
		}
		if (context instanceof Activity) {
			((Activity) context).finish();
		}
	}

	/** On a minute tick: the start or end mode whose time it is, if the day is marked. */
	public static void onTick(Context context, TimeSwitch ts, Calendar now) {
		String time = new SimpleDateFormat("HH:mm").format(now.getTime());
		if (time.equals(ts.startTime) && isDayOn(ts, now, 0)) {
			PatternManager.getInstance(context).applyPattern(ts.startModeId);
		} else if (time.equals(ts.endTime) && isDayOn(ts, now, ts.endTime.compareTo(ts.startTime) <= 0 ? -1 : 0)) {
			PatternManager.getInstance(context).applyPattern(ts.endModeId);
		}
	}

	/** A span past midnight (end not after start) belongs to the day it started on. */
	static boolean isRunning(TimeSwitch ts, Calendar now) {
		String time = new SimpleDateFormat("HH:mm").format(now.getTime());
		if (ts.startTime.compareTo(ts.endTime) < 0) {
			return time.compareTo(ts.startTime) >= 0 && time.compareTo(ts.endTime) < 0 && isDayOn(ts, now, 0);
		}
		return time.compareTo(ts.startTime) >= 0 ? isDayOn(ts, now, 0)
				: time.compareTo(ts.endTime) < 0 && isDayOn(ts, now, -1);
	}

	private static boolean isDayOn(TimeSwitch ts, Calendar now, int dayOffset) {
		Calendar c = Calendar.getInstance();
		c.setTime(new Date(now.getTimeInMillis()));
		c.add(Calendar.DAY_OF_MONTH, dayOffset);
		int day = c.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
		return ts.repeat != null && day < ts.repeat.length() && ts.repeat.charAt(day) == '1';
	}
}
