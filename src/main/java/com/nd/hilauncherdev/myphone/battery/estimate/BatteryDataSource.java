package com.nd.hilauncherdev.myphone.battery.estimate;

import android.content.Context;
import android.database.Cursor;

import com.nd.hilauncherdev.myphone.battery.device.BatteryModeDatabase;
import com.nd.hilauncherdev.myphone.battery.device.DeviceControl;
import com.nd.hilauncherdev.myphone.battery.mybattery.util.BatteryConfig;

/**
 * The figures the time estimate rests on: the drain rate learnt from the finished discharge runs in
 * battery_inf ("battery_param", ms per percent), else one from the battery's design capacity
 * (a 1500 mAh battery lasting a day) scaled by the screen size ("screen_level").
 */
public class BatteryDataSource {

	public static final float DAY_MILLIS_PER_PERCENT = 864000f;

	private final Context context;

	public BatteryDataSource(Context context) {
		this.context = context;
	}

	public float getMillisPerPercent() {
		float param = DeviceControl.getBatteryParam(context);
		if (param > 0) return param;
		float screen = BatteryConfig.getInstance(context).getFloat("screen_level", 1f);
		return DAY_MILLIS_PER_PERCENT * DeviceControl.getBatteryDesignCapacity(context) / 1500f * screen;
	}

	/** Learns the drain rate from the finished discharge runs; keeps the old one when there are none. */
	public void updateDrainRate() {
		BatteryModeDatabase db = new BatteryModeDatabase(context);
		Cursor c = db.query("select sum(used_time), sum(changed_capacity) from battery_inf"
				+ " where is_charge=0 and is_record_ok=1 and changed_capacity>0");
		if (c.moveToFirst() && c.getLong(1) > 0) {
			BatteryConfig.getInstance(context).putFloat("battery_param", (float) c.getLong(0) / c.getLong(1));
		}
		c.close();
		db.close();
	}
}
