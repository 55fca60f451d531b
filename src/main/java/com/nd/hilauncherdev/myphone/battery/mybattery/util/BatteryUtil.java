package com.nd.hilauncherdev.myphone.battery.mybattery.util;

import android.content.Context;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.myphone.battery.device.DeviceControl;
import com.nd.hilauncherdev.myphone.battery.estimate.BatteryDataSource;
import com.nd.hilauncherdev.myphone.battery.estimate.BatteryInfoProvider;
import com.nd.hilauncherdev.myphone.battery.mybattery.service.BatteryService;

/**
 * BatteryService's helper: cleans memory when the screen locks and keeps the result until the
 * user is back; estimates how long the battery lasts for each use.
 */
public class BatteryUtil {

	/** How long the battery lasts at a level, for one use, relative to the learnt everyday rate. */
	public enum TimeEnum {
		PHONE(R.string.phone, 0.6f), WIFI(R.string.wifi, 0.5f), GPRS(R.string.gprs, 0.4f),
		BLUETOOTH(R.string.bluetooth, 0.8f), BRIGHTNESS(R.string.brightness, 0.3f);

		private final int nameId;
		private final float factor;

		TimeEnum(int nameId, float factor) {
			this.nameId = nameId;
			this.factor = factor;
		}

		public long getTime(Context context, int level) {
			return (long) (new BatteryInfoProvider(new BatteryDataSource(context)).getRemainingMillis(level) * factor);
		}

		public String getName(Context context) {
			return context.getString(nameId);
		}
	}

	private static BatteryUtil instance;
	private Context context;
	private BatteryService service;
	private int[] cleanResult = new int[2];

	public static synchronized BatteryUtil getInstance(Context context) {
		if (instance == null || instance.context != context.getApplicationContext()) {
			instance = new BatteryUtil();
			instance.init(context);
		}
		return instance;
	}

	public void init(Context context) {
		this.context = context.getApplicationContext();
	}

	/** The running service, whose context does the lock-screen cleaning. */
	public void attach(BatteryService service) {
		this.service = service;
	}

	/** Frees memory: {MB freed, apps stopped}, also kept in BatteryConfig in case the process ends. */
	public synchronized void cleanMemory() {
		int[] report = DeviceControl.cleanMemoryAndReport(service != null ? service : context);
		cleanResult = new int[] { Math.max(0, report[1]), report[0] };
		BatteryConfig.getInstance(context).putInt("LockMemoryClean", cleanResult[0]);
		BatteryConfig.getInstance(context).putInt("LockAppClean", cleanResult[1]);
	}

	/** The last cleaning's {MB freed, apps stopped}, handed out once. */
	public synchronized int[] getCleanResult() {
		int[] result = cleanResult;
		if (result[0] > 0) {
			cleanResult = new int[2];
			BatteryConfig.getInstance(context).putInt("LockMemoryClean", 0);
			BatteryConfig.getInstance(context).putInt("LockAppClean", 0);
		}
		return result;
	}
}
