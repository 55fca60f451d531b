package com.nd.hilauncherdev.myphone.battery;

import android.provider.Settings;

/**
 * Posted after a mode sets the screen timeout: tells the settings observers (the battery screen,
 * the toggles) to read it again.
 */
class ScreenTimeoutTask implements Runnable {

	final BatteryPatternManager manager;

	ScreenTimeoutTask(BatteryPatternManager manager) {
		this.manager = manager;
	}

	@Override
	public void run() {
		manager.context.getContentResolver().notifyChange(
				Settings.System.getUriFor(Settings.System.SCREEN_OFF_TIMEOUT), null);
	}
}
