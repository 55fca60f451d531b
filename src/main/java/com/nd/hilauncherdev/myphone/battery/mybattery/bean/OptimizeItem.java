package com.nd.hilauncherdev.myphone.battery.mybattery.bean;

import com.nd.hilauncherdev.myphone.battery.mybattery.optimize.OptimizeEntry;

/**
 * One thing the one-tap optimize found to save power on.
 */
public class OptimizeItem {

	public String key;
	public OptimizeEntry entry;
	public boolean hasCustomTitle;
	public String customTitle;
	/** Handled on a screen of its own rather than by the optimize run. */
	public boolean hasDetail;

	public OptimizeItem(OptimizeEntry entry) {
		this.entry = entry;
		this.key = entry.key;
		this.hasDetail = entry == OptimizeEntry.CUSTOMER_APP;
	}
}
