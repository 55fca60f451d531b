/*
 * Checks the launcher's menus and the tools they open: the bottom menu in a scene, the desktop
 * lock, sharing a screen, the self-check and crash-log screens, the wallpaper-filter and backup
 * broadcasts, and the home menu's brightness bar. Tests that need the bottom menu build the
 * launcher with launcherInScene(), which first stores scene id "1". openBottomMenu() shows the
 * menu, takes the latest popup and returns its first grid after a forced layout. Results are read
 * from started intents, files on disk, toasts, broadcasts sent and system settings.
 */
package com.nd.hilauncherdev.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.launcher.LauncherBroadcasts;
import com.nd.hilauncherdev.menu.share.LauncherShareActivity;
import com.nd.hilauncherdev.menu.share.core.ShareMenuConfig;
import com.nd.hilauncherdev.menu.systemhardware.PandaHomeCheckActivity;
import com.nd.hilauncherdev.menu.systemhardware.PandaHomeCheckMainActivity;
import com.nd.hilauncherdev.menu.systemhardware.SystemHardwareTestActivity;
import com.nd.hilauncherdev.scene.HomeSceneUtil;
import com.nd.hilauncherdev.settings.SettingsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
	private final Context context = RuntimeEnvironment.getApplication();

	/** A launcher started again (not a first run, so no wizard is asked for). */
	private static Launcher launcher() {
		return Robolectric.buildActivity(Launcher.class, new Intent().putExtra("from", "test")).setup().get();
	}

	/**
	 * Stores scene "1" before building, so the launcher starts inside that scene; each bottom-menu
	 * test comes through here.
	 */
	private Launcher launcherInScene() {
		HomeSceneUtil.getInstance(context).setCurrentSceneId("1");
		return launcher();
	}

	private static GridView openBottomMenu(Launcher launcher) {
		launcher.getMenu().show();
		// The popup is taken as the latest one the application's shadow saw, so show() must have
		// opened it.
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		// The grid is the first page of the menu's pager.
		GridView grid = (GridView) ((ViewGroup) popup.getContentView().findViewById(R.id.menu_viewpager)).getChildAt(0);
		// A GridView creates its cell views only during layout, so without this 900×900 measure
		// and layout, getChildAt would return null for the cells clicked below.
		grid.measure(View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY));
		grid.layout(0, 0, 900, 900);
		return grid;
	}

	/** In a scene, MENU pops up the bottom menu; its fourth cell opens the system settings in a new task. */
	@Test
	public void bottomMenuOpensSystemSettings() {
		Launcher launcher = launcherInScene();
		GridView grid = openBottomMenu(launcher);
		// The scene menu's first page is expected to hold six cells.
		assertEquals(6, grid.getAdapter().getCount());
		// clickEnabled() is visible while the menu is open and gone once a cell has been used.
		assertEquals(View.VISIBLE, launcher.clickEnabled().getVisibility());
		// Index 3 is the fourth cell, passed as the view, the position and the id.
		grid.performItemClick(grid.getChildAt(3), 3, 3);
		Intent started = shadowOf(launcher).getNextStartedActivity();
		assertEquals(SystemSettingsActivity.class.getName(), started.getComponent().getClassName());
		// Bitwise check: the new-task flag must be set, whatever other flags come with it.
		assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
		assertEquals(View.GONE, launcher.clickEnabled().getVisibility());
	}

	/** A locked desktop refuses the first four cells: the menu only closes. */
	@Test
	public void lockedDesktopRefusesTheEditingCells() {
		Launcher launcher = launcherInScene();
		// The lock is set after the launcher exists and before the menu opens.
		SettingsManager.getInstance().setDesktopLocked(true);
		GridView grid = openBottomMenu(launcher);
		grid.performItemClick(grid.getChildAt(3), 3, 3);
		// No started activity means the tap on the fourth cell was refused.
		assertEquals(null, shadowOf(launcher).getNextStartedActivity());
	}

	/** Share: the launcher draws its screens for the share screen, which saves the chosen one. */
	@Test
	public void shareScreenSavesTheCurrentScreen() throws Exception {
		// Marks external storage as mounted before anything writes the thumbnail or the saved
		// image.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Launcher launcher = launcherInScene();
		GridView grid = openBottomMenu(launcher);
		// The third cell opens the share screen.
		grid.performItemClick(grid.getChildAt(2), 2, 2);
		Intent intent = shadowOf(launcher).getNextStartedActivity();
		assertEquals(LauncherShareActivity.class.getName(), intent.getComponent().getClassName());

		LauncherShareActivity share = Robolectric.buildActivity(LauncherShareActivity.class, intent).setup().get();
		// Idling lets the share screen's posted work run before the thumbnail file is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(new File(ShareMenuConfig.getThumbPath(launcher.getWorkspace().getCurrentScreen())).exists());
		share.findViewById(R.id.save_btn).performClick();
		// The save finishes later, so this polls up to 500 times, 50 ms apart (about 25 s), idling
		// the looper each time so a toast can be posted. The assert below fails if none appears.
		for (int i = 0; i < 500 && ShadowToast.getTextOfLatestToast() == null; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(context.getString(R.string.launcher_share_save_success, ShareMenuConfig.savedPath),
				ShadowToast.getTextOfLatestToast());
		// Exactly one file must be in the save folder, so the folder has to start empty.
		assertEquals(1, new File(ShareMenuConfig.savedPath).list().length);
	}

	/** Self-check: the country is shown, and the device row opens the device report. */
	@Test
	public void selfCheckShowsTheDeviceReport() {
		Activity main = Robolectric.buildActivity(PandaHomeCheckMainActivity.class).setup().get();
		// The country shown is the default locale's country code.
		assertEquals(Locale.getDefault().getCountry(),
				((TextView) main.findViewById(R.id.pandahome_check_main_countrycode_item_textview)).getText().toString());
		main.findViewById(R.id.pandahome_check_main_activity_system_hardware).performClick();
		Intent intent = shadowOf(main).getNextStartedActivity();
		// The intent the row started is fed into a real build of the report activity so its text
		// can be read.
		Activity report = Robolectric.buildActivity(SystemHardwareTestActivity.class, intent).setup().get();
		String text = ((TextView) report.findViewById(R.id.system_hardware_info)).getText().toString();
		assertTrue(text, text.startsWith(context.getString(R.string.system_hardware_machine_name)));
	}

	/** Crash logs: a long name loses its "-" tail in the list, and a tapped log shows its text. */
	@Test
	public void crashLogListOpensALog() throws Exception {
		new File(PandaHomeCheckActivity.crashLogDir).mkdirs();
		// The name has a "-" tail, and the list should show only the part before the dash.
		FileWriter w = new FileWriter(PandaHomeCheckActivity.crashLogDir + "/launcher_crash_report_abc-1234");
		w.write("boom");
		w.close();
		Activity list = Robolectric.buildActivity(PandaHomeCheckActivity.class).setup().get();
		ListView lv = (ListView) list.findViewById(R.id.pandahome_ckeck_list);
		View row = lv.getAdapter().getView(0, null, lv);
		assertEquals("launcher_crash_report_abc", ((TextView) row.findViewById(R.id.pandahome_check_activity_list_item_text)).getText().toString());
		lv.performItemClick(row, 0, 0);
		// The log screen reuses the hardware report activity and shows the file's content in the
		// same text view.
		Activity log = Robolectric.buildActivity(SystemHardwareTestActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
		assertEquals("boom", ((TextView) log.findViewById(R.id.system_hardware_info)).getText().toString());
	}

	/** A long log name with no "-" is listed whole. */
	@Test
	public void crashLogWithLongNameAndNoDashIsListed() throws Exception {
		File log = new File(PandaHomeCheckActivity.crashLogDir, "launcher_crash_report_20240101.log");
		log.getParentFile().mkdirs();
		log.createNewFile();
		ListView lv = (ListView) Robolectric.buildActivity(PandaHomeCheckActivity.class).setup().get().findViewById(R.id.pandahome_ckeck_list);
		boolean listed = false;
		// Every row is checked rather than a fixed position, since other files may share the
		// folder.
		for (int i = 0; i < lv.getAdapter().getCount(); i++)
			listed |= log.getName().equals(((TextView) lv.getAdapter().getView(i, null, lv).findViewById(R.id.pandahome_check_activity_list_item_text)).getText().toString());
		assertTrue(listed);
	}

	/** The wallpaper filter broadcast sets the launcher's filter; deleting the one in use goes back to none. */
	@Test
	public void wallpaperFilterBroadcastSetsTheFilter() {
		launcher();
		// The launcher built above must be running to receive the broadcast.
		context.sendBroadcast(new Intent(LauncherBroadcasts.ACTION_WALLPAPER_FILTER).putExtra("filterPath", "blur"));
		// Idling delivers the broadcast on the main looper before the setting is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("blur", SettingsManager.getInstance().getWallpaperFilterPath());
		// The same path with isDelImage set marks the filter in use as deleted, which resets it to
		// "no_filter".
		context.sendBroadcast(new Intent(LauncherBroadcasts.ACTION_WALLPAPER_FILTER).putExtra("filterPath", "blur").putExtra("isDelImage", "del"));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("no_filter", SettingsManager.getInstance().getWallpaperFilterPath());
	}

	/** My phone's backup request makes a backup and answers with its result. */
	@Test
	public void backupBroadcastAnswersWithTheResult() {
		launcher();
		String dir = context.getFilesDir() + "/bk";
		context.sendBroadcast(new Intent(LauncherBroadcasts.ACTION_CALL_BACKUP).putExtra("backupPath", dir));
		shadowOf(Looper.getMainLooper()).idle();
		Intent answer = null;
		// Scans every broadcast the application sent and keeps the last one with the return
		// action.
		for (Intent i : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents())
			if ("action_myphone_mybackup_CALL_BACKUP_RETURN".equals(i.getAction()))
				answer = i;
		assertNotNull(answer.getStringExtra("ret"));
		// The backup folder must hold at least one file.
		assertFalse(new File(dir).list().length == 0);
	}

	/** The home menu's brightness bar sets the screen brightness. */
	@Test
	public void homeMenuBrightnessBarSetsTheBrightness() throws Exception {
		Launcher launcher = launcher();
		launcher.showHomeMenu();
		SeekBar bar = (SeekBar) launcher.findViewById(R.id.brightness_seekbar);
		// setProgress fires the bar's change listener, which is expected to write the system
		// brightness at once.
		bar.setProgress(100);
		assertEquals(100, Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS));
	}
}
