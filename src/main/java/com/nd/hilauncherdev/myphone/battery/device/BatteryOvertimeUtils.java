package com.nd.hilauncherdev.myphone.battery.device;

/**
 * Converts between device values and the levels a power mode stores (see PowerModeItem): screen
 * timeout as an index into 15s/30s/1m/2m/5m/10m/15m, brightness in tenths (0 automatic), ringer
 * in percent of the ring stream's 7 steps.
 */
public class BatteryOvertimeUtils {

	private static final int[] TIMEOUTS = { 15, 30, 60, 120, 300, 600, 900 };

	public static final int RINGER_STEPS = 7;

	/** Seconds for a timeout index (clamped to 0..6). */
	public static int toTimeoutValue(int index) {
		return TIMEOUTS[Math.max(0, Math.min(index, TIMEOUTS.length - 1))];
	}

	/** The index of the longest timeout not above seconds; 0 below 15s. */
	public static int getOvertimeIndex(int seconds) {
		int index = 0;
		for (int i = 0; i < TIMEOUTS.length; i++) {
			if (TIMEOUTS[i] <= seconds) index = i;
		}
		return index;
	}

	/** 0 for automatic (as getScreenBrightness reports it), else 1..10 from 1..255. */
	public static int toBrightnessLevel(int brightness) {
		if (brightness <= 0) return 0;
		return Math.max(1, Math.min(10, Math.round(brightness * 10 / 255f)));
	}

	/** Ring stream step (0..7) to percent. */
	public static int toRingerLevel(int volume) {
		return Math.min(100, volume * 100 / RINGER_STEPS);
	}

	/** Percent to ring stream step; any percent above 0 keeps at least one step. */
	public static int toRingerMode(int percent) {
		if (percent <= 0) return 0;
		return Math.max(1, Math.round(percent * RINGER_STEPS / 100f));
	}

	public static boolean isSwitchOn(int value) {
		return value == 1;
	}
}
