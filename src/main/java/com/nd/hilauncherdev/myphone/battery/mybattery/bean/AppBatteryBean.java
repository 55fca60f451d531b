package com.nd.hilauncherdev.myphone.battery.mybattery.bean;

import android.graphics.drawable.Drawable;

/**
 * One row of the power-usage ranking: an app (or a piece of hardware, which has no package) with
 * its share of the drain, its rating and the figures behind it (times in ms, sizes in bytes).
 */
public class AppBatteryBean {

	public String label;
	public Drawable icon;
	public String packageName;
	public int percent;
	public AppBatteryBean$AppLevel level = AppBatteryBean$AppLevel.DO_NOTHING_APP;

	public long cpuTime;
	public long cpuForegroundTime;
	public long memSize;
	public long dataTx;
	public long dataRx;
	public long wakelockTime;
	public long wakelockCount;
	public long sensorTime;

	public long getCpuTime() {
		return cpuTime;
	}

	public long getCpuForegroundTime() {
		return cpuForegroundTime;
	}

	public long getMemSize() {
		return memSize;
	}

	public long getDataTx() {
		return dataTx;
	}

	public long getDataRx() {
		return dataRx;
	}

	public long getWakelockTime() {
		return wakelockTime;
	}

	public long getWakelockCount() {
		return wakelockCount;
	}

	public long getSensorTime() {
		return sensorTime;
	}
}
