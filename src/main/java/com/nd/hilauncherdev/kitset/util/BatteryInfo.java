package com.nd.hilauncherdev.kitset.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import com.nd.hilauncherdev.kitset.config.AppSettings;
import com.nd.hilauncherdev.myphone.battery.device.DeviceControl;

/**
 * Memory and battery figures for the cleaner and power widgets. Memory is in MB.
 */
public class BatteryInfo {

	private static BatteryInfo instance;
	private final Context context;

	private BatteryInfo(Context context) {
		this.context = context.getApplicationContext();
	}

	public static synchronized BatteryInfo getInstance(Context context) {
		if (instance == null || instance.context != context.getApplicationContext()) {
			instance = new BatteryInfo(context);
		}
		return instance;
	}

	private ActivityManager.MemoryInfo readMemory() {
		ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
		((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(info);
		return info;
	}

	public int getTotalMemory() {
		return (int) (readMemory().totalMem / 1048576L);
	}

	/** {free, total}. */
	public int[] getMemoryInfo(Context ctx) {
		ActivityManager.MemoryInfo info = readMemory();
		return new int[] { (int) (info.availMem / 1048576L), (int) (info.totalMem / 1048576L) };
	}

	/** {used, total}. */
	public int[] getMemoryUsage(Context ctx) {
		ActivityManager.MemoryInfo info = readMemory();
		return new int[] { (int) ((info.totalMem - info.availMem) / 1048576L), (int) (info.totalMem / 1048576L) };
	}

	/**
	 * Ends the background processes; returns the MB freed. With record, a gain is added to the
	 * cleaner's saved-memory total.
	 */
	public int cleanMemory(boolean record) {
		int before = getMemoryInfo(context)[0];
		DeviceControl.killBackgroundApps(context);
		int freed = getMemoryInfo(context)[0] - before;
		if (record && freed > 0) {
			AppSettings.getInstance().addAccumulatedSavedMemory(freed);
		}
		return freed;
	}

	/** The battery level in percent, 100 when unknown. */
	public int getTotal() {
		Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
		return battery == null ? 100 : battery.getIntExtra(BatteryManager.EXTRA_LEVEL, 100) * 100
				/ battery.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
	}

	/** Design capacity in mAh. */
	public int getCapacity() {
		return (int) DeviceControl.getBatteryDesignCapacity(context);
	}
}
