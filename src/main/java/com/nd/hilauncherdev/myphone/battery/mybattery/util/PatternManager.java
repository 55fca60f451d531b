package com.nd.hilauncherdev.myphone.battery.mybattery.util;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;

import com.nd.hilauncherdev.myphone.battery.BatteryPatternManager;
import com.nd.hilauncherdev.myphone.battery.data.Pattern;
import com.nd.hilauncherdev.myphone.battery.data.PowerModeItem;
import com.nd.hilauncherdev.myphone.battery.device.BatteryModeDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * The battery screens' access to power modes (through BatteryPatternManager) and timed switches
 * (time_inf). applyPattern must be called on a thread with a Looper.
 */
public class PatternManager {

	private static PatternManager instance;
	private final Context context;

	private PatternManager(Context context) {
		this.context = context.getApplicationContext();
	}

	public static synchronized PatternManager getInstance(Context context) {
		if (instance == null || instance.context != context.getApplicationContext()) instance = new PatternManager(context);
		return instance;
	}

	/** Apps may not switch mobile data from Android 5 on. */
	public static boolean isMobileDataUnsupported() {
		return Build.VERSION.SDK_INT >= 21;
	}

	/** Before Android 6 nothing has to be granted for modes to change settings, so no tip is needed. */
	public static boolean isTipDisabled() {
		return Build.VERSION.SDK_INT < 23;
	}

	private BatteryPatternManager manager() {
		return new BatteryPatternManager(context);
	}

	public Pattern getPattern(int id) {
		return manager().loadPatternById(id, false);
	}

	public List getPatterns() {
		return manager().loadAllPatterns();
	}

	public ArrayList<PowerModeItem> getDetails(int id) {
		return manager().buildPatternItems(id);
	}

	/** A new mode changes nothing until the user picks values (mode 1, which cannot be deleted, gives the rows). */
	public ArrayList<PowerModeItem> getDefaultDetails() {
		ArrayList<PowerModeItem> items = getDetails(1);
		for (PowerModeItem item : items) {
			item.value = PowerModeItem.VALUE_KEEP_CURRENT;
		}
		return items;
	}

	/** A mode added from outside starts from the mode in use (mode 1 when none is). */
	public ArrayList<PowerModeItem> getInterfaceDetails() {
		Pattern current = manager().getCurrentPattern();
		return getDetails(current == null ? 1 : current.id);
	}

	/** Names of the given modes, in the same order ("" for an unknown id). */
	public String[] getPatternNames(int[] ids) {
		String[] names = new String[ids.length];
		for (int i = 0; i < ids.length; i++) {
			Pattern p = getPattern(ids[i]);
			names[i] = p == null ? "" : p.locName;
		}
		return names;
	}

	public int nextPatternId() {
		BatteryModeDatabase db = new BatteryModeDatabase(context);
		Cursor c = db.queryMaxPatternId();
		int id = c.moveToFirst() ? c.getInt(0) + 1 : 1;
		c.close();
		db.close();
		return id;
	}

	/** Updates a known mode (with its summary), inserts a new one. */
	public void savePattern(Pattern pattern) {
		if (getPattern(pattern.id) != null) {
			manager().savePattern(pattern);
			ContentValues values = new ContentValues();
			values.put(BatteryModeDatabase.COLUMN_EXTRA, pattern.extra);
			BatteryModeDatabase db = new BatteryModeDatabase(context);
			db.updateModeByPatternId(pattern.id, values);
			db.close();
			return;
		}
		ContentValues v = new ContentValues();
		v.put(BatteryModeDatabase.COLUMN_PATTERN_ID, pattern.id);
		v.put(BatteryModeDatabase.COLUMN_NAME, pattern.name);
		v.put(BatteryModeDatabase.COLUMN_LOC_NAME, pattern.locName);
		v.put(BatteryModeDatabase.COLUMN_EXTRA, pattern.extra);
		v.put(BatteryModeDatabase.COLUMN_EDITABLE, pattern.editable);
		v.put(BatteryModeDatabase.COLUMN_ADD_TIME, String.valueOf(System.currentTimeMillis()));
		String[] columns = { "brightness", "timeout", "ringer", "wifi", "gprs", "sync", "haptic_feedback", "phone",
				"vibrator", "bluetooth" };
		for (PowerModeItem item : pattern.details) {
			if (item.type >= 1 && item.type <= columns.length) v.put(columns[item.type - 1], item.value);
		}
		BatteryModeDatabase db = new BatteryModeDatabase(context);
		db.addMode(v);
		db.close();
	}

	/** Deletes the mode and the timed switches that use it. */
	public void deletePattern(int id) {
		BatteryModeDatabase db = new BatteryModeDatabase(context);
		db.deleteModeByPatternId(id);
		db.execSQL(String.format(BatteryModeDatabase.SQL_DELETE_TIME_BY_START_OR_END_ID, id, id));
		db.close();
	}

	/** Sets the device to the mode, marks it in use and tells the screens and widgets. */
	public void applyPattern(int id) {
		BatteryPatternManager manager = manager();
		Pattern pattern = manager.loadPatternById(id, false);
		if (pattern == null) return;
		manager.applyPattern(context, pattern);
		manager.sendPatternChangedBroadcast(id);
	}

	public void notifyChange(String action) {
		context.sendBroadcast(new Intent(action));
	}

	/*----------------------------- timed switches -----------------------------*/

	public List getTimeSwitches() {
		return queryTimeSwitches(BatteryModeDatabase.SQL_SELECT_ALL_TIME);
	}

	public List getOpenTimeSwitches() {
		return queryTimeSwitches(BatteryModeDatabase.SQL_SELECT_OPEN_TIMES);
	}

	private List queryTimeSwitches(String sql) {
		List list = new ArrayList();
		BatteryModeDatabase db = new BatteryModeDatabase(context);
		Cursor c = db.query(sql);
		while (c.moveToNext()) {
			TimeSwitch ts = new TimeSwitch();
			ts.timeId = c.getInt(c.getColumnIndex(BatteryModeDatabase.COLUMN_TIME_ID));
			ts.name = c.getString(c.getColumnIndex(BatteryModeDatabase.COLUMN_TIME_NAME));
			ts.startTime = c.getString(c.getColumnIndex(BatteryModeDatabase.COLUMN_TIME_START));
			ts.endTime = c.getString(c.getColumnIndex(BatteryModeDatabase.COLUMN_TIME_END));
			ts.isOpen = c.getInt(c.getColumnIndex(BatteryModeDatabase.COLUMN_TIME_IS_OPEN)) == 1;
			ts.startModeId = c.getInt(c.getColumnIndex(BatteryModeDatabase.COLUMN_TIME_START_ID));
			ts.endModeId = c.getInt(c.getColumnIndex(BatteryModeDatabase.COLUMN_TIME_END_ID));
			ts.repeat = c.getString(c.getColumnIndex(BatteryModeDatabase.COLUMN_TIME_REPEAT));
			list.add(ts);
		}
		c.close();
		db.close();
		return list;
	}

	/** True when another switch (not excludeId) starts or ends at one of these times. */
	public boolean hasTimeConflict(String start, String end, int excludeId) {
		BatteryModeDatabase db = new BatteryModeDatabase(context);
		Cursor c = db.query(String.format(BatteryModeDatabase.SQL_SELECT_TIME_BY_TIMES, start, start, end, end));
		boolean conflict = false;
		while (c.moveToNext()) {
			conflict |= c.getInt(c.getColumnIndex(BatteryModeDatabase.COLUMN_TIME_ID)) != excludeId;
		}
		c.close();
		db.close();
		return conflict;
	}

	public int nextTimeSwitchId() {
		BatteryModeDatabase db = new BatteryModeDatabase(context);
		Cursor c = db.query(BatteryModeDatabase.SQL_SELECT_MAX_TIME_ID);
		int id = c.moveToFirst() ? c.getInt(0) + 1 : 1;
		c.close();
		db.close();
		return id;
	}

	public void addTimeSwitch(TimeSwitch ts) {
		execTime(String.format(BatteryModeDatabase.SQL_INSERT_TIME, ts.timeId, quote(ts.name), ts.startTime, ts.endTime,
				ts.isOpen ? 1 : 0, ts.startModeId, ts.endModeId, ts.repeat));
	}

	public void updateTimeSwitch(int id, TimeSwitch ts) {
		execTime(String.format(BatteryModeDatabase.SQL_UPDATE_TIME, quote(ts.name), ts.startTime, ts.endTime,
				ts.isOpen ? 1 : 0, ts.startModeId, ts.endModeId, ts.repeat, id));
	}

	public void setTimeSwitchOpen(int id, boolean open) {
		execTime(String.format(BatteryModeDatabase.SQL_UPDATE_TIME_OPEN_STATE, open ? 1 : 0, id));
	}

	public void deleteTimeSwitch(int id) {
		execTime(String.format(BatteryModeDatabase.SQL_DELETE_TIME_BY_ID, id));
	}

	private void execTime(String sql) {
		BatteryModeDatabase db = new BatteryModeDatabase(context);
		db.execSQL(sql);
		db.close();
	}

	private static String quote(String s) {
		return s == null ? "" : s.replace("'", "''");
	}
}
