/*
 * Robolectric tests that start the real Launcher activity and check its start-up, upgrade,
 * lifecycle, gestures, top menu, Tools folder and dock title. Each test builds the activity with
 * start(), then walks its view tree with titles() or find(), or reads what the shadow activity
 * recorded as started. Some tests first seed the "app_settings" shared preferences or
 * SettingsManager values, because the launcher reads that state during setup. Tests not about the
 * wizard pass a "from" extra, so no wizard request is recorded during setup.
 */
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
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.app.SerializableAppInfo;
import com.nd.hilauncherdev.datamodel.LauncherHolder;
import com.nd.hilauncherdev.kitset.config.AppSettings;
import com.nd.hilauncherdev.launcher.config.db.LauncherDatabaseHelper;
import com.nd.hilauncherdev.launcher.info.ShortcutInfo;
import com.nd.hilauncherdev.launcher.view.icon.ui.folder.FolderIconTextView;
import com.nd.hilauncherdev.menu.topmenu.TopMenuMainLayout;
import com.nd.hilauncherdev.readme.v6readme.ReadMeWizardAvtivity;
import com.nd.hilauncherdev.settings.SettingsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

	/**
	 * The Robolectric application, used for shared preferences and the notification service apart
	 * from any launcher instance.
	 */
	private final Context context = RuntimeEnvironment.getApplication();

	/**
	 * setup() runs create, start, resume and the rest of the lifecycle, so the controller holds a
	 * visible Launcher whose getIntent() returns intent.
	 */
	private ActivityController<Launcher> start(Intent intent) {
		return Robolectric.buildActivity(Launcher.class, intent).setup();
	}

	/**
	 * Collects every non-empty TextView text, the view itself first and then its children
	 * depth-first in child order. For example, a group holding "Tools" and an empty TextView
	 * yields ["Tools"].
	 */
	private static void titles(View view, List<String> out) {
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			out.add(((TextView) view).getText().toString());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				titles(((ViewGroup) view).getChildAt(i), out);
	}

	/**
	 * Depth-first, pre-order search that returns the first view of type whose text equals title,
	 * or any view of type when title is null, and null when nothing matches. A non-null title
	 * needs a TextView type, because the match casts the view to TextView.
	 */
	private static View find(View view, Class<?> type, String title) {
		if (type.isInstance(view) && (title == null || title.equals(((TextView) view).getText().toString())))
			return view;
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = find(((ViewGroup) view).getChildAt(i), type, title);
				if (found != null)
					return found;
			}
		return null;
	}

	/**
	 * Wraps a ShortcutInfo whose intent views url, so the data string of a started activity shows
	 * which gesture fired.
	 */
	private static SerializableAppInfo app(String url) {
		ShortcutInfo info = new ShortcutInfo();
		info.title = url;
		info.intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		return new SerializableAppInfo(info);
	}

	/** A vertical swipe on the screen's middle, with one finger or two. */
	private static void swipe(View root, float dy, int fingers) {
		// Every event shares down time t, and event times rise by 20 ms per step so the moves
		// follow the down in order.
		long t = SystemClock.uptimeMillis();
		MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[fingers];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[fingers];
		for (int i = 0; i < fingers; i++) {
			props[i] = new MotionEvent.PointerProperties();
			props[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			// The fingers sit evenly across the width at mid-height. On a 900 by 1600 px root, two
			// fingers start at (300, 800) and (600, 800).
			coords[i].x = root.getWidth() / 3f * (i + 1);
			coords[i].y = root.getHeight() / 2f;
		}
		// The down event carries only the first pointer. A second finger joins through
		// ACTION_POINTER_DOWN, with pointer index 1 encoded in the action bits.
		root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, props, coords, 0, 0, 1, 1, 0, 0, 0, 0));
		if (fingers > 1)
			root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
					2, props, coords, 0, 0, 1, 1, 0, 0, 0, 0));
		// Two moves of dy/2 each cover the full dy. With dy = -400 the y values go 800, 600, 400,
		// so a negative dy swipes up.
		for (int step = 1; step <= 2; step++) {
			for (MotionEvent.PointerCoords c : coords)
				c.y += dy / 2;
			root.dispatchTouchEvent(MotionEvent.obtain(t, t + step * 20, MotionEvent.ACTION_MOVE, fingers, props, coords, 0, 0, 1, 1, 0, 0, 0, 0));
		}
		// The second pointer lifts before the final ACTION_UP, which reports one pointer, so the
		// lift order matches the press order in reverse.
		if (fingers > 1)
			root.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
					2, props, coords, 0, 0, 1, 1, 0, 0, 0, 0));
		root.dispatchTouchEvent(MotionEvent.obtain(t, t + 80, MotionEvent.ACTION_UP, 1, props, coords, 0, 0, 1, 1, 0, 0, 0, 0));
	}

	/**
	 * Writes straight into the "app_settings" file that AppSettings reads, so the next start sees
	 * versionCode as the previously installed version and not as a first launch. commit() finishes
	 * the write before the activity starts.
	 */
	private void markInstalledBefore(int versionCode) {
		context.getSharedPreferences("app_settings", Context.MODE_PRIVATE).edit()
				.putString("version_history", String.valueOf(versionCode))
				.putBoolean("first_launch", false).commit();
	}

	/** Start-up fills the favorites from the default layout and shows them on the screens and dock. */
	@Test
	public void startShowsTheDefaultLayoutOnScreensAndDock() {
		Launcher launcher = start(new Intent()).get();
		// Checked by identity: after setup, the holder must return this very instance.
		assertSame(launcher, LauncherHolder.getLauncher());

		List<String> desktop = new ArrayList<String>();
		titles(launcher.getWorkspace(), desktop);
		assertTrue(desktop.toString(), desktop.contains("Wallpaper"));
		assertTrue(desktop.toString(), desktop.contains("Tools"));
		List<String> dock = new ArrayList<String>();
		titles(launcher.getDockbar(), dock);
		assertTrue(dock.toString(), dock.contains("Contacts"));

		// The favorites row titled Tools in container -100 must exist with itemType 2, so the
		// layout was written to the database and not only drawn.
		Cursor c = LauncherDatabaseHelper.getInstance(launcher).getReadableDatabase().rawQuery(
				"SELECT itemType FROM favorites WHERE title = ? AND container = ?", new String[] { "Tools", "-100" });
		assertTrue(c.moveToFirst());
		assertEquals(2, c.getInt(0));
		c.close();
	}

	/** A fresh first run asks for the wizard (request 2009) and records that start-up is done. */
	@Test
	public void firstRunStartsTheWizardAndMarksStartupDone() {
		Launcher launcher = start(new Intent()).get();
		// Takes the earliest activity started for a result during setup, so the wizard must be the
		// first such request.
		ShadowActivity.IntentForResult wizard = shadowOf(launcher).getNextStartedActivityForResult();
		assertEquals(ReadMeWizardAvtivity.class.getName(), wizard.intent.getComponent().getClassName());
		assertEquals(2009, wizard.requestCode);
		// After setup, AppSettings reports the first-launch flag cleared and the start-up flag
		// set.
		assertFalse(AppSettings.getInstance().isFirstLaunch());
		assertTrue(AppSettings.getInstance().isStartupCompleted());
	}

	/** A start with a "from" extra is not fresh, so no wizard is asked for. */
	@Test
	public void startFromAnotherScreenSkipsTheWizard() {
		Launcher launcher = start(new Intent().putExtra("from", "settings")).get();
		assertNull(shadowOf(launcher).getNextStartedActivityForResult());
	}

	/** An upgrade from 6100 runs the steps below 6200 and 6901 once, then clears the pending flag. */
	@Test
	public void upgradeFromAnOlderVersionMigratesSettings() {
		// Marks 6100 as installed, then seeds a default screen of 7 and a completed start-up, so
		// the upgrade's effect on both can be seen.
		markInstalledBefore(6100);
		SettingsManager.getInstance().setDefaultScreenIndex(7);
		SharedPreferences prefs = context.getSharedPreferences("app_settings", Context.MODE_PRIVATE);
		prefs.edit().putBoolean("startup_completed", true).commit();

		start(new Intent());

		// The migration resets the default screen from 7 to 1 and clears the start-up flag, while
		// the previous version code stays 6100.
		assertEquals(1, SettingsManager.getInstance().getDefaultScreenIndex());
		assertFalse(AppSettings.getInstance().isStartupCompleted());
		assertFalse(AppSettings.getInstance().isUpgradePending());
		assertEquals(6100, AppSettings.getInstance().getPreviousVersionCode());
	}

	/** The same version starting again runs no upgrade step. */
	@Test
	public void restartOfTheSameVersionKeepsSettings() {
		// Storing the current version code as the previous one makes this start a plain restart,
		// so the 7 set next must survive.
		markInstalledBefore(AppSettings.getInstance().getCurrentVersionCode());
		SettingsManager.getInstance().setDefaultScreenIndex(7);
		start(new Intent());
		assertEquals(7, SettingsManager.getInstance().getDefaultScreenIndex());
	}

	/** A grid change rebuilds the screens on the next resume, and the user stays on the screen they were on. */
	@Test
	public void gridChangeReloadKeepsTheCurrentScreen() {
		ActivityController<Launcher> controller = start(new Intent().putExtra("from", "test"));
		controller.get().getWorkspace().setCurrentScreen(0);
		// The 4 by 5 grid is stored while the activity runs, and pause().resume() is what brings
		// the reload. Screen 0 must still be current after it.
		SettingsManager.getInstance().setScreenCountxyArray(new int[] { 4, 5 });
		controller.pause().resume();
		assertEquals(0, controller.get().getWorkspace().getCurrentScreen());
	}

	/** The Launcher goes through pause, stop and destroy; destroying it clears the app's notifications. */
	@Test
	public void lifecycleEndsWithNotificationsCancelled() {
		ActivityController<Launcher> controller = start(new Intent());
		NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// Posts one notification so destroy has something to cancel, and the shadow manager counts
		// what stays active.
		nm.notify(1, new Notification.Builder(context).setContentTitle("t").build());
		controller.pause().stop().destroy();
		assertTrue(controller.get().isDestroyed());
		assertEquals(0, shadowOf(nm).size());
	}

	/** A swipe up and a two-finger swipe down on the screens start the apps the gesture settings chose. */
	@Test
	public void verticalSwipesRunTheGestureActions() {
		SettingsManager settings = SettingsManager.getInstance();
		// Action 1 is paired with an app for both the up gesture and the two-finger down gesture,
		// and each app's URL is distinct so the two results can be told apart.
		settings.setUpGestureAction(1);
		settings.setUpGestureApp(app("http://up.example/"));
		settings.setDoubleDownGestureAction(1);
		settings.setDoubleDownGestureApp(app("http://two.example/"));
		Launcher launcher = start(new Intent().putExtra("from", "test")).get();
		// Events go to the decor view, so they pass through the whole window's dispatch as a touch
		// on the screen would.
		View root = launcher.getWindow().getDecorView();
		// Clears the activities started during setup, so getNextStartedActivity returns the one
		// the gesture started.
		shadowOf(launcher).clearNextStartedActivities();

		// A negative dy of a quarter of the height swipes up with one finger, and the positive one
		// below swipes down with two.
		swipe(root, -root.getHeight() / 4f, 1);
		assertEquals("http://up.example/", shadowOf(launcher).getNextStartedActivity().getDataString());
		swipe(root, root.getHeight() / 4f, 2);
		assertEquals("http://two.example/", shadowOf(launcher).getNextStartedActivity().getDataString());
	}

	/** A home Intent asking for the top menu opens it right after a start, before the drawer is made. */
	@Test
	public void topMenuIntentOpensTheTopMenuRightAfterStart() {
		context.getSharedPreferences("app_settings", Context.MODE_PRIVATE).edit()
				.putBoolean("drawer_category_initialized", true).commit();
		ActivityController<Launcher> controller = start(new Intent().putExtra("from", "test"));
		assertNull(controller.get().getDrawer());
		// newIntent hands the Intent to the running activity instead of starting a new one, and
		// the menu must be visible with no idling in between.
		controller.newIntent(new Intent(Intent.ACTION_MAIN).putExtra("not_action", "show_topmenu"));
		View menu = find(controller.get().getWindow().getDecorView(), TopMenuMainLayout.class, null);
		assertEquals(View.VISIBLE, menu.getVisibility());
	}

	/** The Tools folder shows each tool by its own name. */
	@Test
	public void toolsFolderShowsEachToolsName() {
		Launcher launcher = start(new Intent().putExtra("from", "test")).get();
		// A second of main-looper time lets the work posted at start-up run before the folder icon
		// is clicked, and 500 ms more lets the folder open.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		launcher.onClick(find(launcher.getWorkspace(), FolderIconTextView.class, "Tools"));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		List<String> shown = new ArrayList<String>();
		titles(launcher.findViewById(R.id.folder_content), shown);
		assertTrue(shown.toString(), shown.containsAll(Arrays.asList("Battery", "Files", "App manager", "Flashlight")));
		// Each tool is listed by its own name, and none shows the title "Launcher".
		assertFalse(shown.toString(), shown.contains("Launcher"));
	}

	/** At 360x640 dp the dock's Contacts title shows whole, not cut by its cell. */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	@Config(qualifiers = "w360dp-h640dp-xhdpi")
	public void dockTitleShowsWhole() {
		Launcher launcher = start(new Intent().putExtra("from", "test")).get();
		TextView contacts = (TextView) find(launcher.getDockbar(), TextView.class, "Contacts");
		Rect shown = new Rect();
		// getGlobalVisibleRect gives the part of the title that its ancestors do not clip, and
		// returns false when none of it shows.
		assertTrue(contacts.getGlobalVisibleRect(shown));
		int[] at = new int[2];
		contacts.getLocationInWindow(at);
		// Bottom of the first text line in window coordinates: the view's window y, plus the
		// padding above the text, plus the line's bottom. With at[1] = 1180, padding 12 and a line
		// bottom of 38, that is 1230, which must not pass shown.bottom.
		int titleBottom = at[1] + contacts.getTotalPaddingTop() + contacts.getLayout().getLineBottom(0);
		assertTrue(titleBottom + " > " + shown.bottom, titleBottom <= shown.bottom);
	}
}
