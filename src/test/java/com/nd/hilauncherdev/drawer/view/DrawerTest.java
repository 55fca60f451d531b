/*
 * Robolectric tests of the app drawer over a launcher that sees two fake launchable apps, Alpha
 * and Beta. Setup registers them, builds the launcher, opens the drawer and waits, through
 * waitFor, until the drawer list holds as many apps as the loader reports, since the list fills in
 * later. The tests drive the drawer through its listener methods and the drop targets' onDrop and
 * onDropCompleted instead of touch events, then check views, the favorites table, shared
 * preferences, started intents and download state.
 */
package com.nd.hilauncherdev.drawer.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.app.AppDataLoader;
import com.nd.hilauncherdev.drawer.data.item.DownloadableWidgetInfo;
import com.nd.hilauncherdev.framework.view.commonsliding.data.SlidingItemSource;
import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.launcher.config.db.LauncherDatabaseHelper;
import com.nd.hilauncherdev.launcher.info.ShortcutInfo;
import com.nd.hilauncherdev.webconnect.downloadmanage.constant.DownloadManageConstants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class DrawerTest {
	private Launcher launcher;
	private DrawerMainView drawer;
	private int apps;

	interface Check {
		boolean ok();
	}

	/**
	 * Polls up to 1000 rounds; each round runs main-looper tasks due within 20 ms of fake time and
	 * sleeps 10 ms of real time, so background threads can post their results. That bounds the
	 * wait at roughly 10 s of real sleep. The last check fails the test if the condition never
	 * held.
	 */
	private static void waitFor(Check check) {
		for (int i = 0; i < 1000 && !check.ok(); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				return;
			}
		}
		assertTrue(check.ok());
	}

	@Before
	public void openDrawerWithTwoApps() {
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		for (String name : new String[] { "Alpha", "Beta" }) {
			ResolveInfo ri = new ResolveInfo();
			ri.activityInfo = new ActivityInfo();
			ri.activityInfo.packageName = "com.example." + name.toLowerCase();
			ri.activityInfo.name = ri.activityInfo.packageName + ".Main";
			ri.nonLocalizedLabel = name;
			shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(main, ri);
		}
		launcher = Robolectric.buildActivity(Launcher.class, new Intent().putExtra("from", "test")).setup().get();
		launcher.openDrawer(false);
		drawer = (DrawerMainView) launcher.getDrawer();
		// The expected count comes from the loader itself rather than from the two registered
		// apps.
		apps = AppDataLoader.getInstance().loadApps(launcher, false).size();
		waitFor(new Check() { public boolean ok() { return drawer.drawerAppList.size() == apps; } });
	}

	/**
	 * Builds a fresh row view from the adapter for that position instead of reading an on-screen
	 * child; the listener methods only need it as an argument.
	 */
	private View item(int position) {
		return drawer.drawerView.getAdapter().getView(position, null, drawer.drawerView);
	}

	/**
	 * Depth-first search for the first TextView whose text equals the given string; null when
	 * there is none.
	 */
	private static TextView findText(View view, String text) {
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString()))
			return (TextView) view;
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				TextView found = findText(((ViewGroup) view).getChildAt(i), text);
				if (found != null)
					return found;
			}
		return null;
	}

	/** A long press shows a preview cell per screen; an app dropped on one goes to that screen, a tap on one shows it. */
	@Test
	public void appDroppedOnScreenPreviewLandsThere() {
		// A long press on Alpha starts a drag and shows the screen preview strip, whose first
		// source is expected to hold one cell per workspace screen.
		drawer.onItemLongClick(drawer.drawerView, item(0), 0, 0);
		DrawerPreviewWorkspace strip = (DrawerPreviewWorkspace) launcher.getDragLayer().findViewById(R.id.sliding_view);
		assertEquals(launcher.getWorkspace().getChildCount(), ((SlidingItemSource) strip.getList().get(0)).getDataList().size());

		DrawerPreviewCell cell = strip.getPreviewCell(1);
		// Alpha is dropped on preview cell 1 and the drop completed; the preview then hides, and
		// the favorites row with container -100 must record screen 1.
		cell.onDrop(drawer, 0, 0, 0, 0, null, drawer.drawerAppList.get(0));
		drawer.onDropCompleted(cell, true);
		assertEquals(View.GONE, drawer.previewController.previewLayout.getVisibility());
		Cursor c = LauncherDatabaseHelper.getInstance(launcher).getReadableDatabase().rawQuery(
				"SELECT screen FROM favorites WHERE title = ? AND container = -100", new String[] { "Alpha" });
		assertTrue(c.moveToFirst());
		assertEquals(1, c.getInt(0));
		c.close();

		// A second drag, with Beta; tapping preview cell 2 instead of dropping must close the
		// drawer and switch to screen 2 once the posted tasks have run.
		drawer.onItemLongClick(drawer.drawerView, item(1), 1, 0);
		strip.getPreviewCell(2).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(launcher.isDrawerShowing());
		assertEquals(2, launcher.getWorkspace().getCurrentScreen());
	}

	/** In edit mode the carried app also brings the edit bar; dropped on "details" it opens the app's info. */
	@Test
	public void editModeDragShowsEditBarWithDetails() {
		// In edit mode the dragged app also brings up the edit bar, the parent of the details
		// button, while the drawer's top layout is hidden until the drop completes.
		drawer.setEditMode(1, false);
		drawer.onItemLongClick(drawer.drawerView, item(0), 0, 0);
		View details = launcher.getDragLayer().findViewById(R.id.drawer_details_btn);
		assertEquals(View.VISIBLE, ((View) details.getParent()).getVisibility());
		assertEquals(View.INVISIBLE, drawer.findViewById(R.id.drawer_top_layout).getVisibility());
		((DrawerTopButton) details).onDrop(drawer, 0, 0, 0, 0, null, drawer.drawerAppList.get(0));
		drawer.onDropCompleted(details, true);
		Intent info = shadowOf(launcher).getNextStartedActivity();
		assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, info.getAction());
		// The details screen is opened for the first app's package, as a "package:" URI.
		assertEquals("package:com.example.alpha", info.getDataString());
		assertEquals(View.VISIBLE, drawer.findViewById(R.id.drawer_top_layout).getVisibility());
	}

	/** In edit mode a tap takes an app out of the drawer (kept so); restoring the original brings it back once. */
	@Test
	public void deletedAppStaysOutUntilOriginalIsRestored() {
		drawer.setEditMode(1, false);
		assertEquals("Alpha", ((ShortcutInfo) drawer.drawerAppList.get(0)).title.toString());
		// In edit mode a tap asks for confirmation; after the positive button the list must shrink
		// by one with Beta moving first, and the "hidden" preference keeps Alpha's component in
		// its short flattened form.
		drawer.onItemClick(drawer.drawerView, item(0), 0, 0);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitFor(new Check() { public boolean ok() { return drawer.drawerAppList.size() == apps - 1; } });
		assertEquals("Beta", ((ShortcutInfo) drawer.drawerAppList.get(0)).title.toString());
		assertTrue(launcher.getSharedPreferences("drawer_classify", Context.MODE_PRIVATE).getString("hidden", "")
				.contains("com.example.alpha/.Main"));

		// The menu dialog's restore entry is found by its text, then "restore original" and the
		// left button bring the app back once: both the drawer list and the workspace holder must
		// hold the full count again.
		drawer.toggleMenu();
		findText(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView(),
				launcher.getString(R.string.settings_backup_restore_dialog_title)).performClick();
		AlertDialog rollback = ShadowAlertDialog.getLatestAlertDialog();
		rollback.findViewById(R.id.packageapp_restore_original_btn).performClick();
		rollback.findViewById(R.id.common_dialog_left_button).performClick();
		assertEquals(apps, drawer.drawerAppList.size());
		assertEquals(apps, drawer.workspaceHolder.getDataList().size());
	}

	/** A finished download marks the widget downloaded; a start for a download the manager does not run is ignored. */
	@Test
	public void widgetPreviewFollowsDownloadBroadcasts() {
		// A widget preview whose download is running, with its progress text preset to "40%".
		DownloadableWidgetInfo info = new DownloadableWidgetInfo("com.example.clock");
		info.setDownloading(true);
		WidgetPreviewView view = new WidgetPreviewView(launcher, info);
		launcher.getDragLayer().addView(view);
		view.progressText = "40%";

		// A broadcast with state 0 and progress 0 must leave the text as it was.
		launcher.sendBroadcast(new Intent(DownloadManageConstants.ACTION_DOWNLOAD_STATE)
				.putExtra("identification", "com.example.clock").putExtra("progress", 0).putExtra("state", 0));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("40%", view.progressText);

		// State 3 with progress 100 ends the download: the text is cleared, a status drawable is
		// set and the info no longer counts as downloading.
		launcher.sendBroadcast(new Intent(DownloadManageConstants.ACTION_DOWNLOAD_STATE)
				.putExtra("identification", "com.example.clock").putExtra("progress", 100).putExtra("state", 3));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("", view.progressText);
		assertNotNull(view.statusDrawable);
		assertFalse(info.isDownloading());
	}
}
