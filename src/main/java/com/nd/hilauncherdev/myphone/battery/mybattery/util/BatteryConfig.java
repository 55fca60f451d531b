/*
 * A per-process singleton over the battery_config preferences file, with typed getters and putters
 * that write at once.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The battery part's running state (last level, charging flag, counters, learnt figures), kept
 * apart from the user's settings in BatteryPrefs.
 */
public class BatteryConfig {

	private static BatteryConfig instance;
	private final SharedPreferences prefs;
	private final Context context;

	private BatteryConfig(Context context) {
		// Holds the application context, so the static instance keeps no activity alive.
		this.context = context.getApplicationContext();
		prefs = context.getApplicationContext().getSharedPreferences("battery_config", Context.MODE_PRIVATE);
	}

	public static synchronized BatteryConfig getInstance(Context context) {
		// Rebuilt when called with a different application context, and otherwise every caller
		// shares one instance and one preferences object.
		if (instance == null || instance.context != context.getApplicationContext()) instance = new BatteryConfig(context);
		return instance;
	}

	public boolean getBoolean(String key, boolean def) {
		return prefs.getBoolean(key, def);
	}

	public int getInt(String key, int def) {
		return prefs.getInt(key, def);
	}

	public long getLong(String key, long def) {
		return prefs.getLong(key, def);
	}

	public float getFloat(String key, float def) {
		return prefs.getFloat(key, def);
	}

	public void putBoolean(String key, boolean value) {
		// Each put opens its own editor and commits synchronously, so the value is on disk when
		// the call returns and several puts are several writes.
		prefs.edit().putBoolean(key, value).commit();
	}

	public void putInt(String key, int value) {
		prefs.edit().putInt(key, value).commit();
	}

	public void putLong(String key, long value) {
		prefs.edit().putLong(key, value).commit();
	}

	public void putFloat(String key, float value) {
		prefs.edit().putFloat(key, value).commit();
	}
}
