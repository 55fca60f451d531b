package com.nd.hilauncherdev.myphone.battery;

import android.provider.Settings;

/**
 * Posted after a mode sets haptic feedback: tells the settings observers to read it again.
 */
class HapticFeedbackTask implements Runnable {

	final BatteryPatternManager manager;

	HapticFeedbackTask(BatteryPatternManager manager) {
		this.manager = manager;
	}

	@Override
	public void run() {
		manager.context.getContentResolver().notifyChange(
				Settings.System.getUriFor(Settings.System.HAPTIC_FEEDBACK_ENABLED), null);
	}
}
