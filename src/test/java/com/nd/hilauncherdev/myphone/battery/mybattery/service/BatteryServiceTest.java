/*
 * Feeds the battery service system broadcasts and checks how it answers: notices, stored charge
 * records, mode switches, rebroadcasts, state for bound clients, Wi-Fi and timed switches. Each
 * test starts from a newly created service and sends battery states through battery(), which idles
 * the main looper so the service's receivers have run before any assertion. The ongoing notice is
 * posted from background work, so that check polls with real sleeps instead.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Looper;
import android.widget.TextView;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.myphone.battery.BatteryPatternManager;
import com.nd.hilauncherdev.myphone.battery.device.BatteryModeDatabase;
import com.nd.hilauncherdev.myphone.battery.mybattery.BatteryPrefs;
import com.nd.hilauncherdev.myphone.battery.mybattery.util.PatternManager;
import com.nd.hilauncherdev.myphone.battery.mybattery.util.TimeSwitch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class BatteryServiceTest {

	private final Context context = RuntimeEnvironment.getApplication();
	private BatteryService service;

	@Before
	public void start() {
		// create() runs onCreate before any broadcast is sent, and the instance is kept so a test
		// can hand out its binder.
		service = Robolectric.buildService(BatteryService.class).create().get();
	}

	/**
	 * Scale is fixed at 100, so level reads straight as a percent, and plugged is 1 only for the
	 * charging status; idling afterwards delivers the broadcast before the caller asserts.
	 */
	private void battery(int level, int status) {
		context.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", level).putExtra("scale", 100)
				.putExtra("status", status).putExtra("plugged", status == BatteryManager.BATTERY_STATUS_CHARGING ? 1 : 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	private int currentMode() {
		return new BatteryPatternManager(context).getCurrentPattern().id;
	}

	@Test
	public void lowBatteryWhileDischargingPostsTheNoticeOnce() {
		battery(15, BatteryManager.BATTERY_STATUS_DISCHARGING);
		NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification n = shadowOf(nm).getNotification(R.string.frame_viewfactory_dialog_title);
		assertEquals(context.getString(R.string.mybattery_power_setting_lowhit_title), shadowOf(n).getContentTitle());
		// With every notice cleared, a second post at 14% would show up again, so the null check
		// proves the low-battery notice is not repeated.
		nm.cancelAll();
		battery(14, BatteryManager.BATTERY_STATUS_DISCHARGING);
		assertNull(shadowOf(nm).getNotification(R.string.frame_viewfactory_dialog_title));
	}

	/** The ongoing notice shows the time left, and the time to full once charging. */
	@Test
	public void ongoingNoticeFollowsTheChargingState() throws Exception {
		battery(50, BatteryManager.BATTERY_STATUS_DISCHARGING);
		assertTrue(noticeShows(context.getString(R.string.mybatter_notify_bar_discharging_time)));
		battery(60, BatteryManager.BATTERY_STATUS_CHARGING);
		assertTrue(noticeShows(context.getString(R.string.mybatter_notify_bar_charging_time)));
	}

	/** Whether the ongoing notice, posted in the background, comes to show hint before its time. */
	private boolean noticeShows(String hint) throws Exception {
		NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// Up to 2000 tries 10 ms apart, about 20 s of real time, without idling the looper.
		for (int i = 0; i < 2000; i++) {
			Notification n = shadowOf(nm).getNotification(R.layout.battery_flow_notification);
			// The notice uses a custom layout, so its RemoteViews are inflated to read the
			// batteryValue text.
			if (n != null && ((TextView) n.contentView.apply(context, null).findViewById(R.id.batteryValue))
					.getText().toString().startsWith(hint))
				return true;
			Thread.sleep(10);
		}
		return false;
	}

	@Test
	public void eachChargeAndDischargeRunGetsOneRecord() {
		// Discharging, then charging from 50% to 60%, then discharging again: two records are
		// expected, the first a finished charge run of 60 − 50 = 10.
		battery(50, BatteryManager.BATTERY_STATUS_DISCHARGING);
		battery(50, BatteryManager.BATTERY_STATUS_CHARGING);
		battery(60, BatteryManager.BATTERY_STATUS_CHARGING);
		battery(60, BatteryManager.BATTERY_STATUS_DISCHARGING);
		BatteryModeDatabase db = new BatteryModeDatabase(context);
		Cursor c = db.queryAllBatteryRecords();
		assertEquals(2, c.getCount());
		c.moveToFirst();
		assertEquals(1, c.getInt(c.getColumnIndex("is_charge")));
		assertEquals(1, c.getInt(c.getColumnIndex("is_record_ok")));
		assertEquals(10, c.getInt(c.getColumnIndex("changed_capacity")));
		c.close();
		db.close();
	}

	@Test
	public void lowBatterySwitchesModeAndChargingRestoresIt() {
		BatteryPrefs.getInstance(context).getSharedPreferences(context).edit().putBoolean("LowhitSwitch", true).commit();
		battery(18, BatteryManager.BATTERY_STATUS_DISCHARGING);
		// With the switch on, 18% while discharging must bring mode 1, and charging at 25% mode 3.
		assertEquals(1, currentMode());
		battery(25, BatteryManager.BATTERY_STATUS_CHARGING);
		assertEquals(3, currentMode());
	}

	@Test
	public void everyChangeIsPassedOnWithTheChargeCountdown() {
		battery(100, BatteryManager.BATTERY_STATUS_CHARGING);
		Intent sent = null;
		// Only the last broadcast with the service's filter action is kept, the one for this 100%
		// change.
		for (Intent i : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents())
			if (BatteryService.ACTION_BATTERY_FILTER.equals(i.getAction())) sent = i;
		assertEquals(100, sent.getIntExtra("level", 0));
		assertTrue(sent.getBooleanExtra("is_trikle", false));
		// At 100% while charging, trickle charge is flagged and the countdown must be at most 25
		// minutes, 1,500,000 ms.
		assertTrue(sent.getLongExtra("intLeftMin", -1) <= 25 * 60 * 1000);
	}

	@Test
	public void boundWidgetsReadChargingStateAndCountdown() {
		shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
				new ComponentName(context, BatteryService.class), service.onBind(null));
		battery(80, BatteryManager.BATTERY_STATUS_CHARGING);
		BatteryServiceConnection connection = new BatteryServiceConnection(null);
		context.bindService(new Intent(context, BatteryService.class), connection, Context.BIND_AUTO_CREATE);
		// Idling delivers the connection callback; the connection then reports charging at 80%
		// with 25 minutes, 1,500,000 ms, left.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(connection.isBound());
		assertTrue(connection.isCharging());
		assertEquals(25 * 60 * 1000, connection.getTimeLeftMillis());
	}

	@Test
	public void lockingTurnsWifiOffAndUnlockingBackOn() {
		WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		wifi.setWifiEnabled(true);
		BatteryPrefs.getInstance(context).getSharedPreferences(context).edit().putBoolean("LockWifi", true).commit();
		// With LockWifi on, screen off must turn Wi-Fi off, and user present, sent on unlock, must
		// turn it back on.
		context.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(wifi.isWifiEnabled());
		context.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(wifi.isWifiEnabled());
	}

	@Test
	public void anOpenTimedSwitchAppliesItsModeOnTime() {
		TimeSwitch ts = new TimeSwitch();
		ts.timeId = 9;
		ts.name = "now";
		ts.startTime = new SimpleDateFormat("HH:mm").format(new Date());
		// The switch starts at the current minute so the next tick falls inside it; at 23:59 the
		// end becomes 00:00 so it still differs from the start.
		ts.endTime = "23:59".equals(ts.startTime) ? "00:00" : "23:59";
		ts.startModeId = 5;
		ts.endModeId = 3;
		ts.isOpen = true;
		ts.repeat = "1111111";
		PatternManager.getInstance(context).addTimeSwitch(ts);
		// The time tick makes the service check its switches, and start mode 5 must then be
		// active.
		context.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(5, currentMode());
	}
}
