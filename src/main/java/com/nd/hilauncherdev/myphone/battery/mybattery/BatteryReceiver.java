/*
 * Switches between the overview's two pages on plug events, refreshing the page about to be shown
 * before switching to it. It does nothing until the activity's frame view exists.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Plugging in shows the charge-protection page of the overview, unplugging the overview itself.
 */
class BatteryReceiver extends BroadcastReceiver {

	final MyBatteryActivity activity;

	BatteryReceiver(MyBatteryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (activity.frameView == null) return;
		// Any action other than connect or disconnect returns before the page switch.
		boolean plugged = Intent.ACTION_POWER_CONNECTED.equals(intent.getAction());
		if (plugged) {
			activity.protectLayout.refresh(null);
		} else if (Intent.ACTION_POWER_DISCONNECTED.equals(intent.getAction())) {
			activity.manageLayout.refresh(null);
		} else {
			return;
		}
		// Index 1 is the protection page, 0 the overview.
		activity.frameView.setCurentViewIndex(plugged ? 1 : 0);
	}
}
