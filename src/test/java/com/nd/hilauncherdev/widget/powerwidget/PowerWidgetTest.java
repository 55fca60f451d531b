/*
 * Places the power widgets (item types 2019 and 2021) on the launcher's current screen and checks
 * their level text, time tips, saving tips and taps. place writes a favorites row with the
 * widget's type, layout name and height in cells. It then builds a second launcher so the widget
 * loads, and keeps that launcher for checks on started activities. Battery state reaches the
 * widgets through broadcasts sent via the application context and delivered by idling the main
 * looper.
 */
package com.nd.hilauncherdev.widget.powerwidget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.launcher.config.db.LauncherDatabaseHelper;
import com.nd.hilauncherdev.myphone.battery.mybattery.MyBatteryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PowerWidgetTest {

	private final Context context = RuntimeEnvironment.getApplication();
	/**
	 * Set by each call to place; the 4x1 test reads the next activity started from it.
	 */
	private Launcher launcher;

	/** Starts the launcher with the power widget of itemType on the current screen; returns the widget. */
	private View place(int itemType, String name, int spanY) {
		// This launcher only creates the database and supplies the current screen number.
		Launcher first = Robolectric.buildActivity(Launcher.class).setup().get();
		ContentValues row = new ContentValues();
		row.put("container", -100);
		row.put("screen", first.getWorkspace().getCurrentScreen());
		row.put("cellX", 0);
		row.put("cellY", 0);
		row.put("spanX", 4);
		row.put("spanY", spanY);
		row.put("itemType", itemType);
		row.put("iconResource", name);
		LauncherDatabaseHelper.getInstance(first).getWritableDatabase().insert("favorites", null, row);
		launcher = Robolectric.buildActivity(Launcher.class).setup().get();
		ViewGroup screen = launcher.getWorkspace().getCurrentCellLayout();
		for (int i = 0; i < screen.getChildCount(); i++) {
			// findViewById searches the whole subtree, so the first child that contains
			// battery_widget_txt anywhere counts as the widget.
			if (screen.getChildAt(i).findViewById(R.id.battery_widget_txt) != null) {
				return screen.getChildAt(i);
			}
		}
		throw new AssertionError("no power widget");
	}

	private static String text(View widget, int id) {
		return ((TextView) widget.findViewById(id)).getText().toString();
	}

	private void battery(String action, int level) {
		// Scale 100 makes the shown percent equal the level, so 45 shows as "45%"; plugged 0 means
		// not plugged in, so the 4x1 tip reads can_use_time.
		context.sendBroadcast(new Intent(action).putExtra(BatteryManager.EXTRA_LEVEL, level)
				.putExtra(BatteryManager.EXTRA_SCALE, 100).putExtra(BatteryManager.EXTRA_PLUGGED, 0));
		// Idling delivers the broadcast to registered receivers before the test asserts anything.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The 4x1 widget shows the level and the time left; the saving button gives the tip; a tap on the bar opens the battery screen. */
	@Test
	public void widget4x1ShowsLevelSavesAndOpensBatteryScreen() {
		View widget = place(2019, "widget_powerwidget_4x1", 1);
		battery(Intent.ACTION_BATTERY_CHANGED, 45);
		assertEquals("45%", text(widget, R.id.battery_widget_txt));
		assertEquals(context.getString(R.string.can_use_time), text(widget, R.id.battery_widget_time_tip_tv));

		widget.findViewById(R.id.battery_widget_saving_btn).performClick();
		// One second of looper time lets the saving tip's posted work show the toast.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(String.format(context.getString(R.string.battery_save_tip1), context.getString(R.string.application_name)),
				ShadowToast.getTextOfLatestToast());

		widget.findViewById(R.id.battery_widget_bar).performClick();
		assertEquals(MyBatteryActivity.class.getName(),
				shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
	}

	/** With the power-save ad slot on, the tip shows in the result window instead of a toast. */
	@Test
	public void saveTipGoesToResultWindowWhenAdSlotOn() {
		// The ad slot flag is set before place builds the launcher; with it on, the tip is
		// expected in a dialog's power_save_result rather than a toast.
		context.getSharedPreferences("ad_show_config", Context.MODE_PRIVATE).edit().putBoolean("slot_6", true).commit();
		View widget = place(2019, "widget_powerwidget_4x1", 1);
		widget.findViewById(R.id.battery_widget_saving_btn).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		TextView result = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.power_save_result);
		assertEquals(String.format(context.getString(R.string.battery_save_tip1), context.getString(R.string.application_name)),
				result.getText().toString());
	}

	/** The 4x2 widget takes the charge state and time from the battery service's broadcast. */
	@Test
	public void widget4x2ShowsChargingFromBatteryService() {
		View widget = place(2021, "widget_powerwidget_4x2", 2);
		// The battery service's broadcast carries level 80 of 100, a time left of 25 * 60000 =
		// 1,500,000 ms, and the trickle flag; with these the 4x2 tip reads charging_time.
		context.sendBroadcast(new Intent("Filter_Battery_Change").putExtra(BatteryManager.EXTRA_LEVEL, 80)
				.putExtra(BatteryManager.EXTRA_SCALE, 100).putExtra("intLeftMin", 25 * 60000L).putExtra("is_trikle", true));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("80%", text(widget, R.id.battery_widget_txt));
		assertEquals(context.getString(R.string.charging_time), text(widget, R.id.battery_widget_time_tip_tv));
	}

	/** The 4x2 widget's saving button tips with the app's name. */
	@Test
	public void widget4x2SaveTipNamesTheApp() {
		place(2021, "widget_powerwidget_4x2", 2).findViewById(R.id.battery_widget_saving_btn).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(String.format(context.getString(R.string.battery_save_tip1), context.getString(R.string.application_name)),
				ShadowToast.getTextOfLatestToast());
	}

	/** The 4x2 widget's toggle labels stay bold. */
	@Test
	public void widget4x2ToggleLabelsAreBold() {
		TextView label = (TextView) place(2021, "widget_powerwidget_4x2", 2).findViewById(R.id.toggle_widget).findViewById(R.id.switch_text);
		// Checks the style of the paint's typeface, which is what the label actually draws with.
		assertEquals(Typeface.BOLD, label.getPaint().getTypeface().getStyle());
	}
}
