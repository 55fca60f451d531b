package com.nd.hilauncherdev.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.nd.hilauncherdev.datamodel.LauncherHolder;
import com.nd.hilauncherdev.kitset.config.AppSettings;
import com.nd.hilauncherdev.launcher.config.db.LauncherDatabaseHelper;
import com.nd.hilauncherdev.readme.v6readme.ReadMeWizardAvtivity;
import com.nd.hilauncherdev.settings.SettingsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

	private final Context context = RuntimeEnvironment.getApplication();

	private ActivityController<Launcher> start(Intent intent) {
		return Robolectric.buildActivity(Launcher.class, intent).setup();
	}

	private static void titles(View view, List<String> out) {
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			out.add(((TextView) view).getText().toString());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				titles(((ViewGroup) view).getChildAt(i), out);
	}

	private void markInstalledBefore(int versionCode) {
		context.getSharedPreferences("app_settings", Context.MODE_PRIVATE).edit()
				.putString("version_history", String.valueOf(versionCode))
				.putBoolean("first_launch", false).commit();
	}

	/** J1, J1a/J1b: start-up fills the favorites from the default layout and shows them on the screens and dock. */
	@Test
	public void startShowsTheDefaultLayoutOnScreensAndDock() {
		Launcher launcher = start(new Intent()).get();
		assertSame(launcher, LauncherHolder.getLauncher());

		List<String> desktop = new ArrayList<String>();
		titles(launcher.getWorkspace(), desktop);
		assertTrue(desktop.toString(), desktop.contains("Wallpaper"));
		assertTrue(desktop.toString(), desktop.contains("Tools"));
		List<String> dock = new ArrayList<String>();
		titles(launcher.getDockbar(), dock);
		assertTrue(dock.toString(), dock.contains("Contacts"));

		Cursor c = LauncherDatabaseHelper.getInstance(launcher).getReadableDatabase().rawQuery(
				"SELECT itemType FROM favorites WHERE title = ? AND container = ?", new String[] { "Tools", "-100" });
		assertTrue(c.moveToFirst());
		assertEquals(2, c.getInt(0));
		c.close();
	}

	/** J2: a fresh first run asks for the wizard (request 2009) and records that start-up is done. */
	@Test
	public void firstRunStartsTheWizardAndMarksStartupDone() {
		Launcher launcher = start(new Intent()).get();
		ShadowActivity.IntentForResult wizard = shadowOf(launcher).getNextStartedActivityForResult();
		assertEquals(ReadMeWizardAvtivity.class.getName(), wizard.intent.getComponent().getClassName());
		assertEquals(2009, wizard.requestCode);
		assertFalse(AppSettings.getInstance().isFirstLaunch());
		assertTrue(AppSettings.getInstance().isStartupCompleted());
	}

	/** J2: a start with a "from" extra is not fresh, so no wizard is asked for. */
	@Test
	public void startFromAnotherScreenSkipsTheWizard() {
		Launcher launcher = start(new Intent().putExtra("from", "settings")).get();
		assertNull(shadowOf(launcher).getNextStartedActivityForResult());
	}

	/** J3: an upgrade from 6100 runs the steps below 6200 and 6901 once, then clears the pending flag. */
	@Test
	public void upgradeFromAnOlderVersionMigratesSettings() {
		markInstalledBefore(6100);
		SettingsManager.getInstance().setDefaultScreenIndex(7);
		SharedPreferences prefs = context.getSharedPreferences("app_settings", Context.MODE_PRIVATE);
		prefs.edit().putBoolean("startup_completed", true).commit();

		start(new Intent());

		assertEquals(1, SettingsManager.getInstance().getDefaultScreenIndex());
		assertFalse(AppSettings.getInstance().isStartupCompleted());
		assertFalse(AppSettings.getInstance().isUpgradePending());
		assertEquals(6100, AppSettings.getInstance().getPreviousVersionCode());
	}

	/** J3: the same version starting again runs no upgrade step. */
	@Test
	public void restartOfTheSameVersionKeepsSettings() {
		markInstalledBefore(AppSettings.getInstance().getCurrentVersionCode());
		SettingsManager.getInstance().setDefaultScreenIndex(7);
		start(new Intent());
		assertEquals(7, SettingsManager.getInstance().getDefaultScreenIndex());
	}

	/** J22: the Launcher goes through pause, stop and destroy; destroying it clears the app's notifications. */
	@Test
	public void lifecycleEndsWithNotificationsCancelled() {
		ActivityController<Launcher> controller = start(new Intent());
		NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		nm.notify(1, new Notification.Builder(context).setContentTitle("t").build());
		controller.pause().stop().destroy();
		assertTrue(controller.get().isDestroyed());
		assertEquals(0, shadowOf(nm).size());
	}
}
