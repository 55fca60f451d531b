package com.nd.hilauncherdev.myphone.battery.mybattery.task;

import android.content.Context;
import android.database.Cursor;

import com.nd.hilauncherdev.myphone.battery.device.BatteryModeDatabase;
import com.nd.hilauncherdev.myphone.battery.device.DeviceControl;
import com.nd.hilauncherdev.myphone.battery.mybattery.service.BatteryService;

/**
 * Works out how long charging takes from a level to full, trickle phase included: at the rate of
 * the finished charge runs in battery_inf, else the 3.4-hour rule. See SdModeTask for enabled.
 */
public class ChargeProtectTask {

	public static boolean enabled = true;

	public static long load(Context context, int level) {
		enabled = true;
		long toFull = DeviceControl.getDischargeMillisLeft(level);
		BatteryModeDatabase db = new BatteryModeDatabase(context);
		Cursor c = db.query("select sum(used_time), sum(changed_capacity) from battery_inf"
				+ " where is_charge=1 and is_record_ok=1 and changed_capacity>0");
		if (c.moveToFirst() && c.getLong(1) > 0) {
			toFull = c.getLong(0) / c.getLong(1) * (100 - level);
		}
		c.close();
		db.close();
		return toFull + BatteryService.getSavedLeftTime(context);
	}
}
