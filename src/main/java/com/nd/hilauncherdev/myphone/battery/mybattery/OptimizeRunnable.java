package com.nd.hilauncherdev.myphone.battery.mybattery;

import com.nd.hilauncherdev.myphone.battery.mybattery.bean.OptimizeItem;

/**
 * The optimize run, in the background: saves on each selected item (until cancelled), then tells
 * the screen the run is over.
 */
class OptimizeRunnable implements Runnable {

	final OptimizeClickListener listener;

	OptimizeRunnable(OptimizeClickListener listener) {
		this.listener = listener;
	}

	public void run() {
		MyBatteryBsOptimizeActivity activity = listener.activity;
		for (OptimizeItem item : activity.optimizeManager.getSelectedItems()) {
			if (activity.cancelled) break;
			item.entry.optimize(activity.context);
			activity.optimizeManager.removeItem(item.key);
		}
		activity.handler.sendEmptyMessage(1);
	}
}
