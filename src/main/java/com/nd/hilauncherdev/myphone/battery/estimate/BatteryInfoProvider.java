package com.nd.hilauncherdev.myphone.battery.estimate;

/**
 * Estimates how long the battery lasts from a level, at the data source's drain rate.
 */
public class BatteryInfoProvider {

	private final BatteryDataSource source;

	public BatteryInfoProvider(BatteryDataSource source) {
		this.source = source;
	}

	/** Milliseconds of use left at this level (percent). */
	public long getRemainingMillis(int level) {
		return (long) (Math.max(0, level) * source.getMillisPerPercent());
	}
}
