/*
 * Drives the battery tools' screens one at a time under Robolectric and checks what they store or
 * send. It covers the mode list and applying a mode, adding a mode, timed switches, the charge and
 * low-battery settings, the never-clean list, the time estimate, one-tap optimize and stopping
 * apps. waitFor polls for work that finishes after a background load, installApp adds a launchable
 * app entry to the package manager's shadow, and find looks a view up by its text. Tests read
 * activity fields directly, along with preferences, system settings, started intents and
 * broadcasts.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.framework.view.commonview.FooterView;
import com.nd.hilauncherdev.kitset.util.LockStore;
import com.nd.hilauncherdev.myphone.battery.BatteryPatternManager;
import com.nd.hilauncherdev.myphone.battery.mybattery.util.BatteryConfig;
import com.nd.hilauncherdev.myphone.battery.mybattery.util.PatternManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class MyBatteryScreensTest {

	private final Context context = RuntimeEnvironment.getApplication();

	/** Lets background loads finish and their results reach the main thread. */
	static void waitFor(Callable<Boolean> done) throws Exception {
		// Polls up to 500 times, 50 ms apart (about 25 s), idling the main looper after each sleep
		// so posted results get applied. The final assert fails the test if done never turns true.
		for (int i = 0; i < 500 && !done.call(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(done.call());
	}

	/**
	 * Depth-first walk that returns the first exact text match in child order, or null when
	 * nothing matches.
	 */
	static View find(View view, String text) {
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View v = find(((ViewGroup) view).getChildAt(i), text);
				if (v != null) return v;
			}
		return null;
	}

	/**
	 * Registers one launcher activity, pkg + ".Main", labelled "Game", under the MAIN/LAUNCHER
	 * query, so app lists that ask for it see the package.
	 */
	static void installApp(Context context, String pkg) {
		ResolveInfo ri = new ResolveInfo();
		ri.activityInfo = new ActivityInfo();
		ri.activityInfo.packageName = pkg;
		ri.activityInfo.name = pkg + ".Main";
		ri.activityInfo.applicationInfo = new ApplicationInfo();
		ri.activityInfo.applicationInfo.packageName = pkg;
		ri.nonLocalizedLabel = "Game";
		shadowOf(context.getPackageManager()).addResolveInfoForIntent(
				new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), ri);
	}

	@Test
	public void batteryScreenListsTheSeededModesAndAppliesTheOneTapped() throws Exception {
		final MyBatteryActivity a = Robolectric.buildActivity(MyBatteryActivity.class).setup().get();
		// Five modes and three timed switches are expected once both adapters have loaded.
		waitFor(() -> a.sdModeAdapter.getCount() == 5 && a.timeSwitchAdapter.getCount() == 3);
		// Row 2 is the user's own mode, expected to be checked at start.
		View mine = a.sdModeAdapter.getView(2, null, null);
		assertTrue(((TextView) ((ViewGroup) mine).getChildAt(0)).getText().toString().startsWith(context.getString(R.string.my_pattern)));
		assertTrue(((android.widget.RadioButton) ((ViewGroup) mine).getChildAt(0)).isChecked());

		// Mode 4 (read) puts the screen timeout at 10 minutes and brightness on automatic.
		((ViewGroup) a.sdModeAdapter.getView(3, null, null)).getChildAt(0).performClick();
		assertEquals(600000, Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT));
		assertEquals(4, new BatteryPatternManager(context).getCurrentPattern().id);
		// Brightness goes out through a started activity, read from the application's next started
		// intent.
		Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(0, started.getIntExtra("brightness", -1));
		// The radio button follows the new mode only after the list refreshes, so this waits for
		// it.
		waitFor(() -> ((android.widget.RadioButton) ((ViewGroup) a.sdModeAdapter.getView(3, null, null)).getChildAt(0)).isChecked());
	}

	@Test
	public void addingAModeStoresItUnderTheNextIdAndCountsTheName() {
		Intent i = new Intent(context, BatteryPatternActivity.class).putExtra("status", "add");
		BatteryPatternActivity a = Robolectric.buildActivity(BatteryPatternActivity.class, i).setup().get();
		((EditText) a.findViewById(R.id.etTitle)).setText("Night");
		((FooterView) a.findViewById(R.id.footer_view)).getChildAt(0).performClick();
		// The saved mode is looked up under id 6, the id the add is expected to use.
		assertEquals("Night", PatternManager.getInstance(context).getPattern(6).locName);
		// Read with a fallback of 1, an unset counter would give 1; reading 2 shows the add moved
		// it on by one.
		assertEquals(2L, BatteryConfig.getInstance(context).getLong("CustomModeDefId", 1L));
		assertTrue(a.isFinishing());
	}

	@Test
	public void savingANewTimedSwitchAddsItAndTellsTheList() {
		TimeSwitchActivity a = Robolectric.buildActivity(TimeSwitchActivity.class).setup().get();
		((FooterView) a.findViewById(R.id.time_swtich_down)).getChildAt(0).performClick();
		// Three switches are seeded, so saving the untouched form makes four.
		assertEquals(4, PatternManager.getInstance(context).getTimeSwitches().size());
		// The first broadcast the application sent must be the list's data-change action.
		assertEquals(MyBatteryActivity.ACTION_TIME_SWITCH_DATA_CHANGE,
				shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0).getAction());
		assertTrue(a.isFinishing());
	}

	@Test
	public void aTimeUsedByAnotherSwitchAsksFirst() {
		TimeSwitchActivity a = Robolectric.buildActivity(TimeSwitchActivity.class).setup().get();
		// 22:00 is expected to clash with a seeded switch, so saving asks first: the screen stays
		// open and nothing is added.
		a.startTimeText.setText("22:00");
		((FooterView) a.findViewById(R.id.time_swtich_down)).getChildAt(0).performClick();
		assertFalse(a.isFinishing());
		assertEquals(3, PatternManager.getInstance(context).getTimeSwitches().size());
	}

	@Test
	public void chargeCompleteCheckboxTogglesTheReminder() {
		BatterySettingActivity a = Robolectric.buildActivity(BatterySettingActivity.class).setup().get();
		// The listener is called directly with FALSE, the value a checkbox untick would pass.
		a.onPreferenceChange(a.findPreference("settings_electricize_complete_remind"), Boolean.FALSE);
		assertFalse(BatteryPrefs.getInstance(context).isChargeCompleteRemind());
	}

	@Test
	public void lowBatteryLevelPickedIsStoredAndShown() {
		BatterySettingLowHitActivity a = Robolectric.buildActivity(BatterySettingLowHitActivity.class).setup().get();
		a.onPreferenceClick(a.triggerValuePref);
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		// The fourth choice in the dialog list is expected to store 20 over the default of 30 and
		// show it as "20%".
		dialog.getListView().performItemClick(null, 3, 3);
		assertEquals(20, BatteryPrefs.getInstance(context).getInt("SettingLowhitValue", 30));
		assertEquals("20%", a.triggerValuePref.getSummary());
	}

	@Test
	public void neverCleanListSavesTheTickedApp() throws Exception {
		installApp(context, "com.example.game");
		final CleanLockActivity a = Robolectric.buildActivity(CleanLockActivity.class).setup().get();
		// The adapter is set only once the installed apps are loaded.
		waitFor(() -> a.listView.getAdapter() != null);
		// Row 0 is the app installed above, and clicking the row ticks it.
		a.listView.getAdapter().getView(0, null, a.listView).performClick();
		find(a.getWindow().getDecorView(), context.getString(R.string.common_button_save)).performClick();
		assertTrue(LockStore.getInstance(context).getLockedApps().containsKey("com.example.game"));
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
		// lock_num must count the one app ticked.
		assertEquals(1, shadowOf(a).getResultIntent().getIntExtra("lock_num", 0));
	}

	@Test
	public void availableTimeListsOneRowPerUse() {
		Intent i = new Intent(context, MyBatteryAvailableTimeActivity.class).putExtra("intLevel", 50);
		MyBatteryAvailableTimeActivity a = Robolectric.buildActivity(MyBatteryAvailableTimeActivity.class, i).setup().get();
		// Five rows, one per use, with the phone row first.
		assertEquals(5, a.timeList.getAdapter().getCount());
		assertTrue(((TimeItem) a.timeList.getAdapter().getItem(0)).state.equals(context.getString(R.string.phone)));
	}

	@Test
	public void oneTapOptimizeSwitchesOffWhatItFound() throws Exception {
		// Haptic feedback turned on and a 10-minute timeout give the scan something to find, so
		// the score drops below 100.
		Settings.System.putInt(context.getContentResolver(), Settings.System.HAPTIC_FEEDBACK_ENABLED, 1);
		Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 600000);
		final MyBatteryBsOptimizeActivity a = Robolectric.buildActivity(MyBatteryBsOptimizeActivity.class).setup().get();
		waitFor(() -> a.items != null && a.score < 100);
		assertEquals(String.valueOf(a.score), a.scoreText.getText().toString());
		a.repeatButton.performClick();
		// Selected items empty out as each one is optimized; after that, haptics are off and the
		// timeout is 30 s.
		waitFor(() -> a.optimizeManager.getSelectedItems().isEmpty());
		assertEquals(0, Settings.System.getInt(context.getContentResolver(), Settings.System.HAPTIC_FEEDBACK_ENABLED));
		assertEquals(30000, Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT));
	}

	@Test
	public void stoppingAppsTellsTheOptimizeScreenHowManyAreLeft() throws Exception {
		installApp(context, "com.example.game");
		final MyBatteryPowerAppActivity a = Robolectric.buildActivity(MyBatteryPowerAppActivity.class).setup().get();
		// The stop button is found by its label.
		find(a.getWindow().getDecorView(), context.getString(R.string.mycleaner_memory_depth_clean)).performClick();
		Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
		assertEquals("com.android.pandahome2.bs.optimize.phone.speed", sent.getAction());
		assertEquals("customer_app", sent.getStringExtra("flag"));
		// A size of 0 says no apps are left to stop after the tap.
		assertEquals(0, sent.getIntExtra("size", -1));
		// The screen closes itself after sending the broadcast.
		waitFor(a::isFinishing);
	}
}
