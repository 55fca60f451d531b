package com.nd.hilauncherdev.myphone.battery.mybattery;

/**
 * A row of the battery-time list: the use, and how long the battery lasts for it.
 */
class TimeItem {

	final TimeAdapter adapter;
	final String state;
	final String time;
	/** False hides the time (nothing worked out). */
	final boolean showTime;

	TimeItem(TimeAdapter adapter, String state, String time, boolean showTime) {
		this.adapter = adapter;
		this.state = state;
		this.time = time;
		this.showTime = showTime;
	}
}
