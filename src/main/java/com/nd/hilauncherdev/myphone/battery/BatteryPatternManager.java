/*
 * Manages battery-saving patterns kept in BatteryModeDatabase: reads rows into Pattern objects,
 * writes edited item values back, marks one pattern as in use, and applies a pattern by pushing
 * each of its settings through DeviceControl. Every method opens its own BatteryModeDatabase and
 * closes it before returning, so no connection is kept between calls. In a Pattern, -1 in a
 * setting field means that setting is left unchanged. PowerModeItem type codes 1 to 10 map to the
 * same ten columns in both savePattern and buildPatternItems, so the two must be changed together.
 */
package com.nd.hilauncherdev.myphone.battery;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.myphone.battery.data.Pattern;
import com.nd.hilauncherdev.myphone.battery.data.PowerModeItem;
import com.nd.hilauncherdev.myphone.battery.device.BatteryOvertimeUtils;
import com.nd.hilauncherdev.myphone.battery.device.DeviceControl;
import com.nd.hilauncherdev.myphone.battery.device.BatteryModeDatabase;

import java.util.ArrayList;

public class BatteryPatternManager {
	/**
	 * sendPatternChangedBroadcast sends this action with the pattern id in the "patternId" extra.
	 */
	public static final String PATTERN_CHANGE_ACTION = "com.nd.hilauncherdev.myphone.battery.patternChangeBroadcast";

	public static final String CURRENT_PATTERN_KEY = "CurrentUsingPattern";

	/**
	 * Bound to the main looper, so tasks posted from applyPattern run on the UI thread whichever
	 * thread calls applyPattern.
	 */
	private Handler handler = new Handler(Looper.getMainLooper());

	/**
	 * Every database and DeviceControl call in this class uses this field, including in
	 * applyPattern and applyPatternById, which also take a context argument.
	 */
	Context context;

	/**
	 * Private, so a manager can only be built with a context.
	 */
	@SuppressWarnings("unused")
	private BatteryPatternManager() {
	}

	public BatteryPatternManager(Context context) {
		this.context = context;
	}

	/**
	 * 应用模式,即设置相应的系统底层硬件
	 * 
	 * @param context
	 * @param pattern
	 */
	public void applyPattern(Context context, Pattern pattern) {

		// If the pattern now in use has id 3, its row is rebuilt through resetCurrentPattern
		// before the switch to the new pattern.
		Pattern currentPattern = getCurrentPattern();
		if (currentPattern != null && currentPattern.id == 3) {// 当前为模式3时先重置
			resetCurrentPattern();
		}
		// The new pattern is marked as used before any hardware call, so the database already
		// names it as current even if a later DeviceControl call throws.
		setCurrentPattern(pattern);

		// -1 表示不改变该项
		if (pattern.brightness != -1) {
			// Stored brightness is scaled by ten before use; for example a stored 5 is passed as
			// 50.
			DeviceControl.openBrightnessPanel(this.context, pattern.brightness * 10);
		}
		if (pattern.timeout != -1) {
			// The stored timeout is a code that BatteryOvertimeUtils.toTimeoutValue turns into the
			// value DeviceControl expects.
			DeviceControl.setScreenOffTimeout(this.context, BatteryOvertimeUtils.toTimeoutValue(pattern.timeout));
            // The handler runs on the main looper. The follow-up
            // task therefore runs later on that looper, not inside this call.
            handler.post(new ScreenTimeoutTask(this));
		}
		if (pattern.ringer != -1) {
			DeviceControl.setMediaVolume(this.context, BatteryOvertimeUtils.toRingerMode(pattern.ringer));
		}
		if (pattern.wifi != -1) {
			DeviceControl.setWifiEnabled(this.context, BatteryOvertimeUtils.isSwitchOn(pattern.wifi));
		}
		if (pattern.gprs != -1) {
			DeviceControl.toggleMobileData(this.context, BatteryOvertimeUtils.isSwitchOn(pattern.gprs));
		}
		if (pattern.sync != -1) {
			DeviceControl.setMasterSync(this.context, BatteryOvertimeUtils.isSwitchOn(pattern.sync));
		}
		if (pattern.haptic_feedback != -1) {
			DeviceControl.setHapticFeedback(this.context, BatteryOvertimeUtils.isSwitchOn(pattern.haptic_feedback));
			// Posted to the main looper like the timeout task, so it runs after this method
			// returns.
			handler.post(new HapticFeedbackTask(this));
		}
		if (pattern.phone != -1) {
			// The phone switch is inverted into airplane mode: phone on gives
			// setAirplaneMode(false), phone off gives setAirplaneMode(true).
			DeviceControl.setAirplaneMode(this.context, !BatteryOvertimeUtils.isSwitchOn(pattern.phone));
		}
		if (pattern.vibrator != -1) {
			DeviceControl.toggleRinger(this.context, BatteryOvertimeUtils.isSwitchOn(pattern.vibrator));
		}
		if (pattern.bluetooth != -1) {
			DeviceControl.setBluetoothEnabled(this.context, BatteryOvertimeUtils.isSwitchOn(pattern.bluetooth));
		}
	}

	/**
	 * Deletes the row for pattern 3 and then has the database add the current mode again;
	 * applyPattern calls this before it marks the new pattern as used.
	 */
	private void resetCurrentPattern() {
		BatteryModeDatabase database = new BatteryModeDatabase(this.context);
		database.deleteModeByPatternId(3);
		database.addCurrentMode();
		database.close();
	}

	/**
	 * Writes the pattern id, locName and each detail item's value into the row with this pattern
	 * id; name, extra and the flags are not written.
	 */
	public void savePattern(Pattern pattern) {
		ContentValues values = new ContentValues();
		values.put("patternid", pattern.id);
		values.put("locName", pattern.locName);
		// If two items share a type, the later one wins, because ContentValues.put replaces the
		// earlier value for that column.
		for (PowerModeItem item : pattern.details) {
			switch (item.type) {
				case 1 :
					values.put("brightness", item.value);
					break;
				case 2 :
					values.put("timeout", item.value);
					break;
				case 3 :
					values.put("ringer", item.value);
					break;
				case 4 :
					values.put("wifi", item.value);
					break;
				case 5 :
					values.put("gprs", item.value);
					break;
				case 6 :
					values.put("sync", item.value);
					break;
				case 7 :
					values.put("haptic_feedback", item.value);
					break;
				case 8 :
					values.put("phone", item.value);
					break;
				case 9 :
					values.put("vibrator", item.value);
					break;
				case 10 :
					values.put("bluetooth", item.value);
					break;
				// Items with a type outside 1 to 10 are skipped without error.
				default :
					break;
			}
		}
		BatteryModeDatabase database = new BatteryModeDatabase(context);
		database.updateModeByPatternId(pattern.id, values);
		database.close();
	}

	/**
	 * The pattern is only loaded here; applyPattern marks it as current and then applies its
	 * settings.
	 */
	public void applyPatternById(Context context, int patternId) {
		Pattern pattern = loadPatternById(patternId, false);
		applyPattern(context, pattern);
	}

	public void sendPatternChangedBroadcast(int patternId) {
		Intent intent = new Intent(PATTERN_CHANGE_ACTION);
		intent.putExtra("patternId", patternId);
		context.sendBroadcast(intent);
	}

	/**
	 * Reads every row returned by queryAllModes, using the same column mapping as readPattern; an
	 * empty table gives an empty list. The raw list holds Pattern objects.
	 */
	public ArrayList loadAllPatterns() {
		ArrayList patterns = new ArrayList();
		BatteryModeDatabase database = new BatteryModeDatabase(this.context);
		Cursor cursor = database.queryAllModes();
		while (cursor.moveToNext()) {
			Pattern pattern = new Pattern();
			pattern.id = cursor.getInt(cursor.getColumnIndex("patternid"));
			pattern.name = cursor.getString(cursor.getColumnIndex("name"));
			pattern.locName = cursor.getString(cursor.getColumnIndex("locName"));
			pattern.extra = cursor.getString(cursor.getColumnIndex("extra"));
			// Flags are stored as integers, and only the value 1 counts as true.
			pattern.editable = (cursor.getInt(cursor.getColumnIndex("editable")) == 1 ? true : false);
			pattern.isCurrentUsing = (cursor.getInt(cursor
					.getColumnIndex("is_used")) == 1 ? true : false);

			pattern.bluetooth = cursor.getInt(cursor.getColumnIndex("bluetooth"));
			pattern.brightness = cursor.getInt(cursor.getColumnIndex("brightness"));

			pattern.gprs = cursor.getInt(cursor.getColumnIndex("gprs"));
			pattern.haptic_feedback = cursor.getInt(cursor.getColumnIndex("haptic_feedback"));

			pattern.phone = cursor.getInt(cursor.getColumnIndex("phone"));
			pattern.ringer = cursor.getInt(cursor.getColumnIndex("ringer"));
			pattern.sync = cursor.getInt(cursor.getColumnIndex("sync"));
			pattern.timeout = cursor.getInt(cursor.getColumnIndex("timeout"));
			pattern.vibrator = cursor.getInt(cursor.getColumnIndex("vibrator"));
			pattern.wifi = cursor.getInt(cursor.getColumnIndex("wifi"));
			patterns.add(pattern);
		}
		cursor.close();
		database.close();
		return patterns;
	}

	/**
	 * 释放本manager里面的数据库资源
	 */
	public void releaseDatabase() {
		// Creates a new BatteryModeDatabase and closes it at once, since the manager keeps no
		// database field of its own.
		BatteryModeDatabase database = new BatteryModeDatabase(this.context);
		database.close();

	}
	
	/**
	 * Returns null when no row is marked as used or when the query throws.
	 */
	public Pattern getCurrentPattern() {
		return loadCurrentPattern(false);
	}

	/**
	 * 获取当前使用的模式
	 */
	public Pattern loadCurrentPattern(boolean include) {
		Pattern pattern = null;
		BatteryModeDatabase database = null;
		Cursor cursor = null;
		// Any exception from the query or the read is printed and the method returns null; the
		// finally block still closes the cursor and the database.
		try {
			database = new BatteryModeDatabase(this.context);
			cursor = database.queryUsedModes();
			pattern = readPattern(cursor);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Close failures are caught here so they cannot replace the pattern already read.
			try {
				if (cursor != null) {
					cursor.close();
				}
				if (database != null) {
					database.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return pattern;
	}

	/**
	 * Reads only the cursor's next row and returns null when there is none; the caller still owns
	 * the cursor and must close it.
	 */
	private Pattern readPattern(Cursor cursor) {
		Pattern pattern = null;
		if (cursor.moveToNext()) {
			pattern = new Pattern();
			pattern.id = cursor.getInt(cursor.getColumnIndex("patternid"));
			pattern.name = cursor.getString(cursor.getColumnIndex("name"));
			pattern.locName = cursor.getString(cursor.getColumnIndex("locName"));
			pattern.extra = cursor.getString(cursor.getColumnIndex("extra"));
			pattern.editable = (cursor.getInt(cursor.getColumnIndex("editable")) == 1 ? true : false);
			pattern.isCurrentUsing = (cursor.getInt(cursor
					.getColumnIndex("is_used")) == 1 ? true : false);

			pattern.bluetooth = cursor.getInt(cursor.getColumnIndex("bluetooth"));
			pattern.brightness = cursor.getInt(cursor.getColumnIndex("brightness"));

			pattern.gprs = cursor.getInt(cursor.getColumnIndex("gprs"));
			pattern.haptic_feedback = cursor.getInt(cursor.getColumnIndex("haptic_feedback"));

			pattern.phone = cursor.getInt(cursor.getColumnIndex("phone"));
			pattern.ringer = cursor.getInt(cursor.getColumnIndex("ringer"));
			pattern.sync = cursor.getInt(cursor.getColumnIndex("sync"));
			pattern.timeout = cursor.getInt(cursor.getColumnIndex("timeout"));
			pattern.vibrator = cursor.getInt(cursor.getColumnIndex("vibrator"));
			pattern.wifi = cursor.getInt(cursor.getColumnIndex("wifi"));
		}
		return pattern;
	}

	/**
	 * Marks the pattern as used without touching any hardware setting; if the id has no row, null
	 * is returned and nothing is marked.
	 */
	public Pattern selectPattern(int patternId) {
		Pattern pattern = loadPatternById(patternId, false);
		setCurrentPattern(pattern);
		return pattern;
	}

	/**
	 * A null pattern is ignored, so nothing is marked as used.
	 */
	public void setCurrentPattern(Pattern pattern) {
		if (pattern != null) {
			BatteryModeDatabase database = new BatteryModeDatabase(this.context);
			database.setUsedMode(pattern.id);
			database.close();
		}

	}

	/**
	 * Returns the first row matching the id, or null if there is none; the cursor and the database
	 * are both closed before returning.
	 */
	public Pattern loadPatternById(int id, boolean append) {
		BatteryModeDatabase database = new BatteryModeDatabase(this.context);
		Cursor cursor = database.queryModeByPatternId(id);
		Pattern pattern = readPattern(cursor);
		cursor.close();
		database.close();
		return pattern;
	}

	/**
	 * Builds the ten items in fixed order, types 1 to 10, each titled with its column name and
	 * holding a drawable id in state. Values are copied as stored, so -1 still means unchanged.
	 */
	public ArrayList buildPatternItems(int id) {
		BatteryModeDatabase database = new BatteryModeDatabase(this.context);
		Cursor cursor = database.queryModeByPatternId(id);
		Pattern pattern = readPattern(cursor);
		ArrayList items = new ArrayList();
		// 1.亮度
		PowerModeItem item = new PowerModeItem();
		item.type = 1;
		item.title = "brightness";
		item.summary = this.context.getString(R.string.brightness);
		// This is the first read of pattern, which is null when no row has this id.
		item.value = pattern.brightness;
		item.state = R.drawable.ic_switch_brightness_auto;
		items.add(item);
		// 2.超时
		item = new PowerModeItem();
		item.type = 2;
		item.title = "timeout";
		item.summary = this.context.getString(R.string.screen_timeout);
		item.value = pattern.timeout;
		item.state = R.drawable.ic_switch_screen_overtime_state;
		items.add(item);
		// 3.响铃
		item = new PowerModeItem();
		item.type = 3;
		item.title = "ringer";
		item.summary = this.context.getString(R.string.ringer);
		item.value = pattern.ringer;
		item.state = R.drawable.ic_switch_ringer_on;
		items.add(item);
		// 4.WIFI
		item = new PowerModeItem();
		item.type = 4;
		item.title = "wifi";
		item.summary = this.context.getString(R.string.wifi);
		item.value = pattern.wifi;
		item.state = R.drawable.ic_switch_wifi_on;
		items.add(item);
		// 5.GPRS
		item = new PowerModeItem();
		item.type = 5;
		item.title = "gprs";
		item.summary = this.context.getString(R.string.gprs);
		item.value = pattern.gprs;
		item.state = R.drawable.ic_switch_network_on;
		items.add(item);
		// 6.同步
		item = new PowerModeItem();
		item.type = 6;
		item.title = "sync";
		item.summary = this.context.getString(R.string.sync);
		item.value = pattern.sync;
		item.state = R.drawable.ic_switch_sync_on;
		items.add(item);
		// 7.触感
		item = new PowerModeItem();
		item.type = 7;
		item.title = "haptic_feedback";
		item.summary = this.context.getString(R.string.haptic_feedback);
		item.value = pattern.haptic_feedback;
		item.state = R.drawable.ic_switch_tactility_reaction_on;
		items.add(item);
		// 8.电话
		item = new PowerModeItem();
		item.type = 8;
		item.title = "phone";
		item.summary = this.context.getString(R.string.phone);
		item.value = pattern.phone;
		item.state = R.drawable.ic_switch_phone_on;
		items.add(item);
		// 9.振动
		item = new PowerModeItem();
		item.type = 9;
		item.title = "vibrator";
		item.summary = this.context.getString(R.string.vibrator);
		item.value = pattern.vibrator;
		item.state = R.drawable.battery_ic_switch_vibration_on;
		items.add(item);
		// 10.蓝牙
		item = new PowerModeItem();
		item.type = 10;
		item.title = "bluetooth";
		item.summary = this.context.getString(R.string.bluetooth);
		item.value = pattern.bluetooth;
		item.state = R.drawable.ic_switch_bluetooth_on;
		items.add(item);
		cursor.close();
		database.close();
		return items;
	}
}
