package com.nd.hilauncherdev.myphone.battery.mybattery.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.nd.hilauncherdev.myphone.battery.mybattery.util.PatternManager;
import com.nd.hilauncherdev.myphone.battery.mybattery.util.TimeSwitch;
import com.nd.hilauncherdev.myphone.battery.mybattery.util.TimeSwitchScheduler;

import java.util.Calendar;

/**
 * Runs the open timed switches: each minute tick applies the modes whose time it is; after the
 * clock is set, each switch whose span is running takes effect.
 */
class TimeChangeReceiver extends BroadcastReceiver {

	final BatteryService service;

	TimeChangeReceiver(BatteryService service) {
		this.service = service;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		for (Object o : PatternManager.getInstance(context).getOpenTimeSwitches()) {
			if (Intent.ACTION_TIME_TICK.equals(intent.getAction())) {
				TimeSwitchScheduler.onTick(context, (TimeSwitch) o, Calendar.getInstance());
			} else {
				TimeSwitchScheduler.apply(context, (TimeSwitch) o);
			}
		}
	}
}
