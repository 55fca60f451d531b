package com.nd.hilauncherdev.myphone.battery.mybattery;

import com.nd.hilauncherdev.myphone.battery.mybattery.view.MyBatteryFrameView;

/**
 * Refreshes the overview page the user switches to (0 overview, 1 charge protection).
 */
class ViewSwitchListener implements MyBatteryFrameView.OnSwitchListener {

	final OptimizeViewRunnable runnable;

	ViewSwitchListener(OptimizeViewRunnable runnable) {
		this.runnable = runnable;
	}

	public void onSwitch(int index) {
		if (index == 1) {
			runnable.activity.protectLayout.refresh(null);
		} else {
			runnable.activity.manageLayout.refresh(null);
		}
	}
}
