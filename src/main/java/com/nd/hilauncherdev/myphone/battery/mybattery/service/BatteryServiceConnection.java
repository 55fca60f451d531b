/*
 * Holds the binder while connected, and the query methods return fallbacks while unbound.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery.service;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.felink.android.launcher91.IBatteryService$Stub;

/**
 * A binding to BatteryService; runs the callback once connected.
 */
public class BatteryServiceConnection implements ServiceConnection {

	private final Runnable callback;
	private IBatteryService$Stub binder;

	public BatteryServiceConnection(Runnable callback) {
		this.callback = callback;
	}

	public void onServiceConnected(ComponentName name, IBinder service) {
		// The cast holds only for a same-process binding, where the Stub object itself is handed
		// over.
		binder = (IBatteryService$Stub) service;
		// Runs on each connect, including reconnects after onServiceDisconnected.
		if (callback != null) callback.run();
	}

	public void onServiceDisconnected(ComponentName name) {
		binder = null;
	}

	public boolean isBound() {
		return binder != null;
	}

	public boolean isCharging() {
		return binder != null && binder.isCharging();
	}

	public long getTimeLeftMillis() {
		// When unbound, it falls back to the service's default charge minutes converted to
		// milliseconds.
		return binder != null ? binder.getTimeLeftMillis() : BatteryService.CHARGE_MINUTES_DEFAULT * BatteryService.MILLIS_PER_MINUTE;
	}
}
