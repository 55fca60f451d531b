/*
 * Tests the system switch panel, its brightness and ring bars, single switch actions, and the
 * desktop switch widget. Switch cells are found by walking a view tree for views tagged with
 * system_switcher_holder, so counts cover only switches and not their containers. SwitchSqlBuilder
 * stores the menu as list 0 and the full list as list 1. The drag test waits for that store to
 * match what the panel shows.
 */
package com.nd.hilauncherdev.widget.systemtoggler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.kitset.systemtoggler.SystemToggleUtils;
import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.launcher.LauncherWidgetHelper;
import com.nd.hilauncherdev.launcher.info.ShortcutInfo;
import com.nd.hilauncherdev.widget.systemtoggler.action.AlarmClockAction;
import com.nd.hilauncherdev.widget.systemtoggler.action.BrightnessSwitch;
import com.nd.hilauncherdev.widget.systemtoggler.model.SwitchInfo;
import com.nd.hilauncherdev.widget.systemtoggler.sql.SwitchSqlBuilder;
import com.nd.hilauncherdev.widget.systemtoggler.widget.SwitchWidget;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SystemSwitchTest {

	private final Context context = RuntimeEnvironment.getApplication();

	/**
	 * A tagged view is taken whole and its children are not searched; the result follows the
	 * tree's depth-first order, which is the order the assertions index by.
	 */
	private static List<View> cells(View view, List<View> out) {
		if (view.getTag(R.id.system_switcher_holder) != null)
			out.add(view);
		else if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				cells(((ViewGroup) view).getChildAt(i), out);
		return out;
	}

	private String label(View cell) {
		return ((TextView) cell.findViewById(R.id.switch_text)).getText().toString();
	}

	private SystemSwitchDetailActivity startPanel() {
		return Robolectric.buildActivity(SystemSwitchDetailActivity.class).setup().get();
	}

	/** The panel shows the menu's five switches in the table's order; a tap flips Wi-Fi. */
	@Test
	public void panelShowsTheMenuSwitchesAndATapFlipsWifi() {
		SystemSwitchDetailActivity panel = startPanel();
		List<View> menu = cells(panel.findViewById(R.id.switch_menu_view), new ArrayList<View>());
		assertEquals(5, menu.size());
		assertEquals(context.getString(R.string.sys_wifi), label(menu.get(0)));
		assertEquals(context.getString(R.string.sys_ring_mode), label(menu.get(4)));
		assertEquals(8, cells(panel.findViewById(R.id.switch_all_view), new ArrayList<View>()).size());

		WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		// Comparing with the state before the tap makes the check hold whether Wi-Fi starts on or
		// off.
		boolean before = wifi.isWifiEnabled();
		menu.get(0).performClick();
		assertEquals(!before, wifi.isWifiEnabled());
	}

	private static void touch(View view, int action, int x, int y) {
		// Down time and event time are both the current uptime, and the meta state is 0.
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
	}

	/** A menu switch dragged below the panel leaves the menu for the full list, and the table keeps it. */
	@Test
	public void menuSwitchDraggedOutGoesToTheFullList() throws Exception {
		SystemSwitchDetailActivity panel = startPanel();
		View root = panel.findViewById(R.id.switch_main);
		View switchView = ((ViewGroup) panel.findViewById(android.R.id.content)).getChildAt(0);
		View wifiCell = cells(panel.findViewById(R.id.switch_menu_view), new ArrayList<View>()).get(0);
		int[] at = new int[2];
		wifiCell.getLocationOnScreen(at);
		int[] main = new int[2];
		root.getLocationOnScreen(main);
		// x is the cell's horizontal centre in screen coordinates; the down touch lands 5 px below
		// the cell's top.
		int x = at[0] + wifiCell.getWidth() / 2;
		// The down touch comes before the long click so the panel has a touch point to start a
		// drag from; without one, a long press opens the settings page instead, as
		// longPressOpensTheSwitchSettingsPage shows.
		touch(switchView, MotionEvent.ACTION_DOWN, x, at[1] + 5);
		wifiCell.performLongClick();
		// 5 px below the bottom edge of switch_main, in screen coordinates, so the drop falls
		// outside the panel.
		int below = main[1] + root.getHeight() + 5;
		touch(switchView, MotionEvent.ACTION_MOVE, x, below);
		touch(switchView, MotionEvent.ACTION_UP, x, below);

		// Wi-Fi left the menu, so the menu shrinks from 5 cells to 4 and the full list grows from
		// 8 to 9.
		assertEquals(4, cells(panel.findViewById(R.id.switch_menu_view), new ArrayList<View>()).size());
		assertEquals(9, cells(panel.findViewById(R.id.switch_all_view), new ArrayList<View>()).size());
		// The stored table can lag the views, so the test waits up to 50 rounds of 20 ms for list
		// 0 to hold 4 switches.
		for (int i = 0; i < 50 && SwitchSqlBuilder.load(context, 0).size() != 4; i++) {
			Thread.sleep(20);
		}
		assertEquals(4, SwitchSqlBuilder.load(context, 0).size());
		// The dragged switch ends last in list 1, at index 8, and its stored id is 2.
		assertEquals(2, SwitchSqlBuilder.load(context, 1).get(8).id);
	}

	/** A long press on a switch, with no touch readying a drag, opens its settings page. */
	@Test
	public void longPressOpensTheSwitchSettingsPage() {
		SystemSwitchDetailActivity panel = startPanel();
		cells(panel.findViewById(R.id.switch_menu_view), new ArrayList<View>()).get(0).performLongClick();
		assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(panel).getNextStartedActivity().getAction());
	}

	/** Releasing the brightness bar low sets manual brightness 10, stored, and the bar shows 0. */
	@Test
	public void brightnessBarReleaseWritesTheFloor() {
		SystemSwitchDetailActivity panel = startPanel();
		SeekBar bar = (SeekBar) panel.findViewById(R.id.brightness_seekbar);
		bar.setProgress(5);
		// The listener is called directly because setProgress alone does not run
		// onStopTrackingTouch.
		shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
		assertEquals(10, Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, -1));
		assertEquals(Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL,
				Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, -1));
		assertEquals(10, SystemToggleUtils.getPreferences(context).getInt("brightness", 0));
		assertEquals(0, bar.getProgress());
	}

	/** The ring bar released at 0 leaves the phone silent. */
	@Test
	public void ringBarAtZeroMakesThePhoneSilent() {
		SeekBar bar = (SeekBar) startPanel().findViewById(R.id.volume_ring_seekbar);
		bar.setProgress(0);
		shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
		AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		assertEquals(AudioManager.RINGER_MODE_SILENT, audio.getRingerMode());
	}

	/** The brightness switch steps automatic, min, middle, max, lowest, then automatic again. */
	@Test
	public void brightnessSwitchStepsThroughItsModes() {
		// Starting from -1 lets the five toggles run the whole cycle and come back: 1, 2, 3, 0,
		// then -1.
		SystemToggleUtils.setBrightnessMode(context, -1);
		BrightnessSwitch brightness = new BrightnessSwitch(new ShortcutInfo(2015));
		int[] seen = new int[5];
		for (int i = 0; i < 5; i++) {
			brightness.onToggle(context, 0);
			seen[i] = SystemToggleUtils.getBrightnessMode(context);
		}
		assertEquals("[1, 2, 3, 0, -1]", java.util.Arrays.toString(seen));
	}

	/** Without an alarm clock app the user is told none was found. */
	@Test
	public void alarmSwitchWithoutAlarmAppTellsTheUser() {
		// Robolectric's package manager resolves no alarm clock app here, so the action falls
		// through to the toast.
		new AlarmClockAction(new ShortcutInfo(2015)).onToggle(context, 0);
		assertEquals(context.getString(R.string.alarmClock_not_find), ShadowToast.getTextOfLatestToast());
	}

	/** The desktop widget (type 1007) shows the menu and "others"; "others" opens the panel; moves reload it. */
	@Test
	public void desktopWidgetShowsTheMenuAndFollowsChanges() {
		Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
		View widget = LauncherWidgetHelper.createWidgetView(LauncherWidgetHelper.createWidgetInfo(1007), launcher);
		// Adding the widget to the drag layer attaches it to the launcher's window.
		launcher.getDragLayer().addView(widget);
		List<View> row = cells(widget, new ArrayList<View>());
		assertTrue(widget instanceof SwitchWidget);
		// Five menu switches plus the "others" cell, which sits at index 5.
		assertEquals(6, row.size());
		assertEquals(context.getString(R.string.sys_others), label(row.get(5)));

		row.get(5).performClick();
		ShadowLooper.idleMainLooper();
		Intent started = shadowOf(launcher).getNextStartedActivity();
		assertEquals(SystemSwitchDetailActivity.class.getName(), started.getComponent().getClassName());

		// Saving a single switch and sending ACTION_SWITCH_CHANGED makes the widget reload, after
		// which the walk finds 5 cells instead of 6.
		SwitchSqlBuilder.save(context, Collections.singletonList(new SwitchInfo(2, 1, 20)));
		context.sendBroadcast(new Intent(SwitchWidget.ACTION_SWITCH_CHANGED));
		ShadowLooper.idleMainLooper();
		assertEquals(5, cells(widget, new ArrayList<View>()).size());
	}
}
