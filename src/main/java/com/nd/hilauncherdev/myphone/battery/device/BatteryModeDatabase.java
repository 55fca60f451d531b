/*
 * Stores battery-saving modes, battery charge and drain records, and timed switch schedules in one
 * SQLite database with three tables. Creation builds all three tables and seeds five preset modes
 * and three schedules. On upgrade, every step whose version is newer than the stored one runs, in
 * order. Mode methods read and change mode_inf by pattern id, name or in-use flag, and battery
 * methods add records and close out the newest one. The public SQL templates for time_inf are
 * filled by callers with String.format, and each statement built here passes through the shared
 * sqlStatement field before it runs.
 */
package com.nd.hilauncherdev.myphone.battery.device;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.framework.db.AbstractDataBase;

import java.util.Date;

public class BatteryModeDatabase extends AbstractDataBase {

	//模式数据库
	private static final String TABLE_MODE = "mode_inf";
	
	/**
	 * Columns of mode_inf. For the snapshot mode, brightness, timeout and ringer hold values
	 * converted by BatteryOvertimeUtils. The on/off columns hold 0 or 1, and the super mode stores
	 * -1 for ringer and vibrator.
	 */
	public static final String COLUMN_ID = "_id";
	public static final String COLUMN_PATTERN_ID = "patternid";
	public static final String COLUMN_NAME = "name";
	public static final String COLUMN_LOC_NAME = "locName";
	public static final String COLUMN_EXTRA = "extra";
	public static final String COLUMN_EDITABLE = "editable";
	public static final String COLUMN_IS_USED = "is_used";
	public static final String COLUMN_ADD_TIME = "add_time";
	public static final String COLUMN_BRIGHTNESS = "brightness";
	public static final String COLUMN_TIMEOUT = "timeout";
	public static final String COLUMN_RINGER = "ringer";
	public static final String COLUMN_SYNC = "sync";
	public static final String COLUMN_HAPTIC_FEEDBACK = "haptic_feedback";
	public static final String COLUMN_PHONE = "phone";
	public static final String COLUMN_VIBRATOR = "vibrator";
	public static final String COLUMN_BLUETOOTH = "bluetooth";
	public static final String COLUMN_WIFI = "wifi";
	public static final String COLUMN_GPRS = "gprs";

	//电池记录数据库
	private static final String TABLE_BATTERY = "battery_inf";
	
	/**
	 * Columns of battery_inf. finishLatestRecord fills used_time and changed_capacity from the
	 * start/end pairs and sets is_record_ok to 1 when a record is closed.
	 */
	public static final String COLUMN_IS_CHARGE = "is_charge";
	public static final String COLUMN_CHARGE_TYPE = "charge_type";
	public static final String COLUMN_BATTERY_START_TIME = "start_time";
	public static final String COLUMN_BATTERY_END_TIME = "end_time";
	public static final String COLUMN_USED_TIME = "used_time";
	public static final String COLUMN_START_CAPACITY = "start_capacity";
	public static final String COLUMN_END_CAPACITY = "end_capacity";
	public static final String COLUMN_CHANGED_CAPACITY = "changed_capacity";
	public static final String COLUMN_IS_RECORD_OK = "is_record_ok";
	public static final String COLUMN_LOG_DATE = "log_date";
	public static final String COLUMN_MOBILE_TYPE = "mobile_type";
	public static final String COLUMN_MOBILE_VERSION = "mobile_version";

	//时间开关数据库
	private static final String TABLE_TIME = "time_inf";
	
	/**
	 * Columns of time_inf. Its key column is id, not _id, and its start_time and end_time share
	 * names with battery_inf columns but belong to this table.
	 */
	public static final String COLUMN_TIME_ID = "id";
	public static final String COLUMN_TIME_NAME = "name";
	public static final String COLUMN_TIME_START = "start_time";
	public static final String COLUMN_TIME_END = "end_time";
	public static final String COLUMN_TIME_IS_OPEN = "is_open";
	public static final String COLUMN_TIME_START_ID = "start_id";
	public static final String COLUMN_TIME_END_ID = "end_id";
	public static final String COLUMN_TIME_REPEAT = "repeat";
    /**
     * open_extra is written only through SQL_UPDATE_TIME_OPEN_EXTRA; the insert and update
     * templates leave it untouched.
     */
    public static final String COLUMN_TIME_OPEN_EXTRA = "open_extra";

	/**
	 * Format templates for time_inf. The template wraps text values in single quotes and inserts
	 * numbers bare, and repeat is a seven-character flag string such as 1111111. Arguments go in
	 * column order, with id first for the insert and last for the update.
	 */
	public static final String SQL_INSERT_TIME = "insert into time_inf(id,name,start_time,end_time,is_open,start_id,end_id,repeat)" +
			" values(%s,'%s','%s','%s',%s,%s,%s,'%s')";
	public static final String SQL_SELECT_ALL_TIME = "select * from time_inf";
	public static final String SQL_SELECT_TIME_BY_ID = "select * from time_inf where id=%s";
	public static final String SQL_UPDATE_TIME = "update time_inf set name='%s',start_time='%s',end_time='%s',is_open=%s,start_id=%s,end_id=%s,repeat='%s' where id=%s";
	public static final String SQL_DELETE_TIME_BY_ID = "delete from time_inf  where id=%s";
	public static final String SQL_UPDATE_TIME_OPEN_STATE = "update time_inf  set  is_open=%s  where id=%s";
	/**
	 * Aliases the aggregate back to id so the result reads like a normal column; on an empty table
	 * it returns one row holding null.
	 */
	public static final String SQL_SELECT_MAX_TIME_ID="select max(id) id  from time_inf";
	/**
	 * Both templates take two ids, one compared with start_id and one with end_id, and match a row
	 * if either matches.
	 */
	public static final String SQL_SELECT_TIME_BY_START_OR_END_ID = "select * from time_inf where start_id=%s  or end_id=%s";
	public static final String SQL_DELETE_TIME_BY_START_OR_END_ID = "delete from time_inf where start_id=%s  or end_id=%s";
	/**
	 * Takes four time strings and matches any row whose start_time or end_time equals one of them.
	 */
	public static final String SQL_SELECT_TIME_BY_TIMES = "select * from time_inf where " +
			"(start_time='%s' or end_time='%s' or start_time='%s' or end_time='%s')";
	/**
	 * Finds modes whose ten setting columns all equal the given values, in the order brightness,
	 * timeout, ringer, gprs, wifi, bluetooth, vibrator, haptic_feedback, phone, sync.
	 */
	public static final String SQL_SELECT_MODE_BY_SETTINGS = "select * from mode_inf" +
			" where brightness=%s and timeout=%s and ringer=%s and gprs=%s and wifi=%s and " +
			"bluetooth=%s and vibrator=%s and haptic_feedback=%s and phone=%s and sync=%s";
	public static final String SQL_UPDATE_TIME_OPEN_EXTRA = "update time_inf set open_extra='%s' where id=%s";
	public static final String SQL_SELECT_OPEN_TIMES = "select * from time_inf where is_open=1";

	private static final String DATABASE_NAME = "mode_db";
	/**
	 * Each branch of onDataBaseUpgrade is keyed to a version up to this one, so raising this
	 * number needs a matching branch there.
	 */
	private static final int DATABASE_VERSION = 5;

	/**
	 * Used for localized names and for reading the current device settings when the snapshot mode
	 * is built.
	 */
	private Context context;

	/**
	 * Static scratch for the statement being built. It is shared by all instances, and each use
	 * reads it right after assigning it.
	 */
	private static String sqlStatement = "";


	public BatteryModeDatabase(Context context) {
		super(context, DATABASE_NAME, DATABASE_VERSION);
		this.context = context;
	}

	@Override
	public void onDataBaseCreate(SQLiteDatabase dataBase) {
		// Column defaults apply only to values an insert leaves out; the seeded rows set every
		// setting column explicitly.
		sqlStatement = "Create table IF NOT EXISTS mode_inf(_id integer primary key autoincrement,"
				+ "patternid int,name text,locName text,extra text,editable int default 0,is_used int default 0,"
				+ "add_time text ,brightness int default 0,timeout int default 60,ringer int default 100,"
				+ "gprs int default 0,wifi int default 0,bluetooth int default 0,vibrator int default 0,"
				+ "haptic_feedback int default 0,phone int default 0,sync int default 0)";
		dataBase.execSQL(sqlStatement);
		// Seeding runs as soon as mode_inf exists, so a fresh database starts with pattern ids 1
		// to 5 and the snapshot mode marked as used.
		insertDefaultModes(dataBase);

		sqlStatement = "Create table IF NOT EXISTS battery_inf(_id integer primary key autoincrement,"
				+ "is_charge int,charge_type int,start_time text,end_time text,used_time text,"
				+ "start_capacity int default 0,end_capacity int default 0,changed_capacity int default 0,"
				+ "is_record_ok int default 0,log_date text,mobile_type text,mobile_version text)";
		dataBase.execSQL(sqlStatement);

		// Creates time_inf and inserts its three default schedules.
		createTimeTable(dataBase);
	}

	@Override
	public void onDataBaseUpgrade(SQLiteDatabase dataBase, int oldVersion, int newVersion) {
        // The steps are cumulative rather than exclusive: from version 1 all four run in order,
        // and from version 3 only the last two run. battery_inf is missing only before version 2.
        if(oldVersion < 2){
            //由原来的发展而来需要创建每一项，如果是新装的则不需要创建
			sqlStatement = "Create table IF NOT EXISTS battery_inf(_id integer primary key autoincrement,"
					+ "is_charge int,charge_type int,start_time text,end_time text,used_time text,"
					+ "start_capacity int default 0,end_capacity int default 0,changed_capacity int default 0,"
					+ "is_record_ok int default 0,log_date text,mobile_type text,mobile_version text)";
			dataBase.execSQL(sqlStatement);
        }
        // Before version 3, the mode rows are wiped and reseeded and time_inf is created with its
        // defaults. Wiping first keeps pattern ids 1 to 5 from appearing twice.
        if(oldVersion < 3){
			sqlStatement = "delete from mode_inf";
			dataBase.execSQL(sqlStatement);

			createTimeTable(dataBase);

			insertDefaultModes(dataBase);
        }
		// These set ringer and then vibrator of the super mode to -1. Rows reseeded by the step
		// above already hold -1, so running these over them changes nothing.
		if(oldVersion < 4){
			sqlStatement = "update mode_inf set ringer=-1 where patternid=1";
			dataBase.execSQL(sqlStatement);
		}
		if(oldVersion < 5){
			sqlStatement = "update mode_inf set vibrator=-1 where patternid=1";
			dataBase.execSQL(sqlStatement);
		}
	}

	/**
	 * Downgrades leave the tables as they are.
	 */
	@Override
	public void onDataBaseDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**
	 * Creates time_inf and inserts three schedules with fixed ids 1 to 3, all with is_open 0.
	 */
	private void createTimeTable(SQLiteDatabase dataBase) {
		sqlStatement = "Create table if not exists time_inf(id integer primary key autoincrement,"
				+ "name text,start_time text,end_time text,is_open int,start_id int,end_id int,repeat text,open_extra text)";
		dataBase.execSQL(sqlStatement);
		// All three inserts share one try block. If a row fails, for example because id 1 already
		// exists in a table that was there before, the error is printed and the later rows are
		// skipped.
		try {
			sqlStatement = String.format(
					SQL_INSERT_TIME,
					1,
					context.getString(R.string.mybattery_time_switch_def_fir),
					"22:00", "08:00",
					0, 2, 3, "1111111");
			dataBase.execSQL(sqlStatement);

			sqlStatement = String.format(
					SQL_INSERT_TIME,
					2,
					context.getString(R.string.mybattery_time_switch_def_sec),
					"09:00", "19:00",
					0, 5, 3, "0111110");
			dataBase.execSQL(sqlStatement);

			sqlStatement = String.format(
					SQL_INSERT_TIME,
					3,
					context.getString(R.string.mybattery_time_switch_def_thi),
					"13:00", "13:28",
					0, 2, 3, "0111110");
			dataBase.execSQL(sqlStatement);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Seeds the five preset modes with pattern ids 1 to 5. Only the snapshot mode (3) is marked in
	 * use, and only 3, 4 and 5 are editable. Boolean flags are stored as 1 or 0, which is what
	 * queryUsedModes matches against "1".
	 */
	private void insertDefaultModes(SQLiteDatabase dataBase) {
		// 超级省电
		ContentValues superModes = new ContentValues();
		// Super saving: timeout index 0, ringer and vibrator -1, phone 1, and gprs, wifi and
		// bluetooth off.
		superModes.put(COLUMN_PATTERN_ID, 1);
		superModes.put(COLUMN_NAME, "super");
		superModes.put(COLUMN_LOC_NAME, context.getResources().getString(R.string.super_pattern));
		superModes.put(COLUMN_EXTRA, context.getResources().getString(R.string.super_pattern_desc));
		superModes.put(COLUMN_EDITABLE, false);
		superModes.put(COLUMN_IS_USED, false);
		superModes.put(COLUMN_ADD_TIME, new Date().toGMTString());
		superModes.put(COLUMN_BRIGHTNESS, 1);
		superModes.put(COLUMN_TIMEOUT, 0);
		superModes.put(COLUMN_RINGER, -1);
		superModes.put(COLUMN_GPRS, 0);
		superModes.put(COLUMN_WIFI, 0);
		superModes.put(COLUMN_BLUETOOTH, 0);
		superModes.put(COLUMN_VIBRATOR,-1);
		superModes.put(COLUMN_HAPTIC_FEEDBACK, 0);
		superModes.put(COLUMN_PHONE, 1);
		superModes.put(COLUMN_SYNC,0);
		dataBase.insert(TABLE_MODE, null, superModes);
		// 定时关闭
		ContentValues delayModes = new ContentValues();
		delayModes.put(COLUMN_PATTERN_ID, 2);
		delayModes.put(COLUMN_NAME, "alarm");
		delayModes.put(COLUMN_LOC_NAME, context.getResources().getString(R.string.alarm_pattern));
		delayModes.put(COLUMN_EXTRA, context.getResources().getString(R.string.alarm_pattern_desc));
		delayModes.put(COLUMN_EDITABLE, false);
		delayModes.put(COLUMN_IS_USED, false);
		delayModes.put(COLUMN_ADD_TIME, new Date().toGMTString());
		delayModes.put(COLUMN_BRIGHTNESS, 1);
		delayModes.put(COLUMN_TIMEOUT, 0);
		delayModes.put(COLUMN_RINGER, 100);
		delayModes.put(COLUMN_GPRS, 0);
		delayModes.put(COLUMN_WIFI, 0);
		delayModes.put(COLUMN_BLUETOOTH, 0);
		delayModes.put(COLUMN_VIBRATOR, 0);
		delayModes.put(COLUMN_HAPTIC_FEEDBACK, 0);
		delayModes.put(COLUMN_PHONE, 0);
		delayModes.put(COLUMN_SYNC, 0);
		dataBase.insert(TABLE_MODE, null, delayModes);
		// 我的模式
		ContentValues minecontent = new ContentValues();
		minecontent.put(COLUMN_PATTERN_ID, 3);
		minecontent.put(COLUMN_NAME, "mine");
		minecontent.put(COLUMN_LOC_NAME, context.getResources().getString(R.string.my_pattern));
		minecontent.put(COLUMN_EXTRA, context.getResources().getString(R.string.my_pattern_desc));
		minecontent.put(COLUMN_EDITABLE, true);
		minecontent.put(COLUMN_IS_USED, true);
		minecontent.put(COLUMN_ADD_TIME, new Date().toGMTString());
		// Snapshot of the current device. Brightness, timeout and volume are converted to stored
		// levels, and each on/off reading becomes 1 or 0. Phone is 1 unless airplane mode is on.
		minecontent.put(COLUMN_BRIGHTNESS, BatteryOvertimeUtils.toBrightnessLevel(DeviceControl.getScreenBrightness(context)));
		minecontent.put(COLUMN_TIMEOUT, BatteryOvertimeUtils.getOvertimeIndex(DeviceControl
				.getScreenOffTimeout(context)));
		minecontent.put(COLUMN_RINGER, BatteryOvertimeUtils.toRingerLevel(DeviceControl
				.getMediaVolume(context)));
		minecontent.put(COLUMN_GPRS, DeviceControl.isMobileDataEnabled(context) ? 1 : 0);
		minecontent.put(COLUMN_WIFI, DeviceControl.getWifiState(context) == 0 ? 0 : 1);
		minecontent.put(COLUMN_BLUETOOTH, DeviceControl.getBluetoothState(context) == 0 ? 0 : 1);
		minecontent.put(COLUMN_VIBRATOR, DeviceControl.getVibrateSetting2(context) == 0 ? 0 : 1);
		minecontent.put(COLUMN_HAPTIC_FEEDBACK, DeviceControl.getHapticFeedback(context) == 0 ? 0 : 1);
		minecontent.put(COLUMN_PHONE, DeviceControl.isAirplaneModeOn(context) ? 0 : 1);
		minecontent.put(COLUMN_SYNC, DeviceControl.isMasterSyncEnabled() ? 1 : 0);
		dataBase.insert(TABLE_MODE, null, minecontent);
		// 阅读模式
		ContentValues readcontent = new ContentValues();
		readcontent.put(COLUMN_PATTERN_ID, 4);
		readcontent.put(COLUMN_NAME, "read");
		readcontent.put(COLUMN_LOC_NAME, context.getResources().getString(
				R.string.normal_pattern));
		readcontent.put(COLUMN_EXTRA, context.getResources().getString(
				R.string.normal_pattern_desc));
		readcontent.put(COLUMN_EDITABLE, true);
		readcontent.put(COLUMN_IS_USED, false);
		readcontent.put(COLUMN_ADD_TIME, new Date().toGMTString());
		readcontent.put(COLUMN_BRIGHTNESS, 0);
		readcontent.put(COLUMN_TIMEOUT, 5);
		readcontent.put(COLUMN_RINGER, 30);
		readcontent.put(COLUMN_GPRS, 1);
		readcontent.put(COLUMN_WIFI, 1);
		readcontent.put(COLUMN_BLUETOOTH, 0);
		readcontent.put(COLUMN_VIBRATOR, 0);
		readcontent.put(COLUMN_HAPTIC_FEEDBACK, 0);
		readcontent.put(COLUMN_PHONE, 1);
		readcontent.put(COLUMN_SYNC, 0);
		dataBase.insert(TABLE_MODE, null, readcontent);
		// 会议模式
		ContentValues confercontent = new ContentValues();
		confercontent.put(COLUMN_PATTERN_ID, 5);
		confercontent.put(COLUMN_NAME, "meeting");
		confercontent.put(COLUMN_LOC_NAME, context.getResources().getString(
				R.string.meeting_pattern));
		confercontent.put(COLUMN_EXTRA, context.getResources().getString(
				R.string.meeting_pattern_desc));
		confercontent.put(COLUMN_EDITABLE, true);
		confercontent.put(COLUMN_IS_USED, false);
		confercontent.put(COLUMN_ADD_TIME, new Date().toGMTString());
		confercontent.put(COLUMN_BRIGHTNESS, 0);
		confercontent.put(COLUMN_TIMEOUT, 0);
		confercontent.put(COLUMN_RINGER, 0);
		confercontent.put(COLUMN_GPRS, 0);
		confercontent.put(COLUMN_WIFI, 0);
		confercontent.put(COLUMN_BLUETOOTH, 0);
		confercontent.put(COLUMN_VIBRATOR, 1);
		confercontent.put(COLUMN_HAPTIC_FEEDBACK, 1);
		confercontent.put(COLUMN_PHONE, 1);
		confercontent.put(COLUMN_SYNC, 0);
		dataBase.insert(TABLE_MODE, null, confercontent);
	}

	/*-----------------------------mode set start----------------------------*/
	public void addCurrentMode() {
		// Adds another snapshot row under pattern id 3 with is_used 1, without clearing the flag
		// on other rows. Several rows can therefore share pattern 3 and be marked used until
		// setUsedMode runs.
		ContentValues minecontent = new ContentValues();
		minecontent.put(COLUMN_PATTERN_ID, 3);
		minecontent.put(COLUMN_NAME, "mine");
		minecontent.put(COLUMN_LOC_NAME, context.getResources().getString(R.string.my_pattern));
		minecontent.put(COLUMN_EXTRA, context.getResources().getString(R.string.my_pattern_desc));
		minecontent.put(COLUMN_EDITABLE, true);
		minecontent.put(COLUMN_IS_USED, true);
		minecontent.put(COLUMN_ADD_TIME, new Date().toGMTString());
		minecontent.put(COLUMN_BRIGHTNESS, BatteryOvertimeUtils.toBrightnessLevel(DeviceControl.getScreenBrightness(context)));
		minecontent.put(COLUMN_TIMEOUT, BatteryOvertimeUtils.getOvertimeIndex(DeviceControl.getScreenOffTimeout(context)));
		minecontent.put(COLUMN_RINGER, BatteryOvertimeUtils.toRingerLevel(DeviceControl.getMediaVolume(context)));
		minecontent.put(COLUMN_GPRS, DeviceControl.isMobileDataEnabled(context) ? 1 : 0);
		minecontent.put(COLUMN_WIFI, DeviceControl.getWifiState(context) == 0 ? 0 : 1);
		minecontent.put(COLUMN_BLUETOOTH, DeviceControl.getBluetoothState(context) == 0 ? 0 : 1);
		minecontent.put(COLUMN_VIBRATOR, DeviceControl.getVibrateSetting2(context) == 0 ? 0 : 1);
		minecontent.put(COLUMN_HAPTIC_FEEDBACK, DeviceControl.getHapticFeedback(context) == 0 ? 0 : 1);
		minecontent.put(COLUMN_PHONE, DeviceControl.isAirplaneModeOn(context) ? 0 : 1);
		minecontent.put(COLUMN_SYNC, DeviceControl.isMasterSyncEnabled() ? 1 : 0);
		add(TABLE_MODE, minecontent);
	}
	
	/**
	 * Returns every row with this pattern id, oldest _id first. This matters once addCurrentMode
	 * has added several rows for pattern 3; queryModeByPatternId returns the same rows with no set
	 * order.
	 */
	public Cursor queryModesByPatternId(int patternId) {
		return query(TABLE_MODE, COLUMN_PATTERN_ID, String.valueOf(patternId), COLUMN_ID + " asc");
	}

	public Cursor queryUsedModes() {
		return query(TABLE_MODE, COLUMN_IS_USED, "1", null);
	}
	
	public Cursor queryModeByPatternId(int patternId) {
		return query(TABLE_MODE, COLUMN_PATTERN_ID, String.valueOf(patternId), null);
	}

	/**
	 * All modes, sorted by pattern id ascending.
	 */
	public Cursor queryAllModes() {
		return query(TABLE_MODE, null, null, null, null, null, COLUMN_PATTERN_ID+" asc");
	}

	public long addMode(ContentValues content) {
		return add(TABLE_MODE, content);
	}

	public void deleteModeByPatternId(int patternId) {
		delete(TABLE_MODE, COLUMN_PATTERN_ID + "=?", new String[] { String.valueOf(patternId) });
	}

	/**
	 * Clears is_used on every row, then sets it on the rows with the given pattern id. In the
	 * other order the new choice would be cleared. If no row matches, no mode ends up used.
	 */
	public void setUsedMode(int patternId) {
		ContentValues values = new ContentValues();
		values.put(COLUMN_IS_USED, 0);
		update(TABLE_MODE, values, null, null);
		values.put(COLUMN_IS_USED, 1);
		update(TABLE_MODE, values, COLUMN_PATTERN_ID + "=?", new String[] { String.valueOf(patternId) });
	}

	public void updateModeByPatternId(int patternId, ContentValues contents) {
		update(TABLE_MODE, contents, COLUMN_PATTERN_ID + "=?", new String[] { String.valueOf(patternId) });
	}

	/**
	 * Matches the internal name column (super, alarm, mine, read or meeting for seeded rows), not
	 * the localized locName.
	 */
	public void updateModeByName(String type, ContentValues contents) {
		update(TABLE_MODE, contents, COLUMN_NAME + "=?", new String[] { type });
	}

	public void updateAllModes(ContentValues contents) {
		update(TABLE_MODE, contents, null, null);
	}
	/*-----------------------------mode set end----------------------------*/

	public Cursor queryMaxPatternId() {
		// Aliases max(patternid) as patternid so the caller can read it by COLUMN_PATTERN_ID; with
		// no modes, the single row holds null.
		sqlStatement = "select max("+COLUMN_PATTERN_ID+") "+COLUMN_PATTERN_ID+" from "+ TABLE_MODE;
		return query(sqlStatement);
	}

	/*-----------------------------battery set start----------------------------*/
	public Cursor queryBatteryRecordById(int id) {
		// Looks up by _id, which is the primary key, so the cursor has at most one row.
		return query(TABLE_BATTERY, COLUMN_ID, String.valueOf(id), COLUMN_ID + " asc");
	}

	//取最新一条记录
	public Cursor queryLatestBatteryRecord() {
		// The newest record is the one with the largest _id. With autoincrement this is the last
		// one inserted, and an empty table gives an empty cursor.
		return query("select * from "+TABLE_BATTERY+" where "+COLUMN_ID+"=(select max("+COLUMN_ID+") from "+TABLE_BATTERY+")");
	}

	//取最新一条记录 已完成
	public boolean markLatestRecordOk() {
		// Flags only the newest record; used_time and changed_capacity keep their values.
		return execSQL("update "+TABLE_BATTERY+" set "+COLUMN_IS_RECORD_OK+" = 1 where "
				+COLUMN_ID+"=(select max("+COLUMN_ID+") from "+TABLE_BATTERY+")");
	}

	//取最新一条记录 已完成
	public boolean finishLatestRecord() {
		// Closes the newest record in one statement: it sets the done flag and stores absolute
		// differences. For example, start_capacity 80 and end_capacity 35 give changed_capacity
		// 45, and swapped values also give 45. With no records, nothing is updated.
		return execSQL("update "+TABLE_BATTERY+" set "+COLUMN_IS_RECORD_OK+" = 1, "
				+COLUMN_USED_TIME+" = abs("+COLUMN_BATTERY_END_TIME+"-"+COLUMN_BATTERY_START_TIME+"), "
				+COLUMN_CHANGED_CAPACITY+" = abs("+COLUMN_END_CAPACITY+"-"+COLUMN_START_CAPACITY+") where "
				+COLUMN_ID+"=(select max("+COLUMN_ID+") from "+TABLE_BATTERY+")");
	}

	public Cursor queryAllBatteryRecords() {
		return query(TABLE_BATTERY, null, null, null, null, null, COLUMN_ID+" asc");
	}

	public long addBatteryRecord(ContentValues content) {
		return add(TABLE_BATTERY, content);
	}

	public void deleteBatteryRecord(int id) {
		delete(TABLE_BATTERY, COLUMN_ID + "=?", new String[] { String.valueOf(id) });
	}

	public void updateBatteryRecordById(int id, ContentValues contents) {
		update(TABLE_BATTERY, contents, COLUMN_ID + "=?", new String[] { String.valueOf(id) });
	}

	/**
	 * The key is matched against _id, so this acts like updateBatteryRecordById given the id as a
	 * string.
	 */
	public void updateBatteryRecordByKey(String key, ContentValues contents) {
		update(TABLE_BATTERY, contents, COLUMN_ID + "=?", new String[] { key });
	}

	/**
	 * There is no where clause, so every battery record gets these values.
	 */
	public void updateAllBatteryRecords(ContentValues contents) {
		update(TABLE_BATTERY, contents, null, null);
	}

	/**
	 * Returns true when at least one mode_inf row has this pattern id, found through
	 * queryModeByPatternId. The cursor is closed on both paths, and a null cursor counts as false.
	 */
	public boolean hasBatteryRecord(int patternid) {
		boolean res;
		Cursor cursor;
		cursor = queryModeByPatternId(patternid);
		if (cursor != null && cursor.moveToNext()) {
			cursor.close();
			res = true;
		} else {
			if(cursor != null) cursor.close();
			res = false;
		}
		return res;
	}
	/*-----------------------------battery set end----------------------------*/
}
