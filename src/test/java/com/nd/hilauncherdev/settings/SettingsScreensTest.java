/*
 * Exercises the launcher's settings screens under Robolectric: each screen's preferences, the
 * custom grid dialog, the text color dialog, the launcher mode switch, a checkbox preference, the
 * settings search, and the import of another launcher's desktop. For the import, a fake package
 * with a home activity and a favorites ContentProvider is registered. The move activity is then
 * stepped through its states by clicking its next button and polling a state field read by
 * reflection. Results are read back from SettingsManager, shared preferences, started intents and
 * the launcher's favorites table.
 */
package com.nd.hilauncherdev.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceActivity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.launcher.config.db.LauncherDatabaseHelper;
import com.nd.hilauncherdev.settings.assit.movedesk.MoveDeskItemPreActivity;
import com.nd.hilauncherdev.settings.search.SettingSearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {

	private final Context context = RuntimeEnvironment.getApplication();

	/** Each settings screen started from its Intent shows its preferences, found by their keys. */
	@Test
	public void everySettingsScreenShowsItsPreferences() {
		// Each row pairs a settings activity with one preference key that must be on it. Building
		// through setup runs the activity up to resumed, so its preferences exist before
		// findPreference. The failure message names the class and the missing key.
		Object[][] screens = {
				{ HomeSettingsActivity.class, "settings_about" },
				{ LauncherLayoutSettingsActivity.class, "settings_screen_countxy" },
				{ IconAndFolderSettingsActivity.class, "settings_app_icon_size_key" },
				{ GestureControlSettingsActivity.class, "settings_personal_gesture_up" },
				{ AdvancedSettingsActivity.class, "settings_advanced_move_home" },
				{ NotificationSettingsActivity.class, "settings_mms_tips" },
				{ BackupResetSettingsActivity.class, "settings_backup_tobackup" },
				{ AboutSettingsActivity.class, "settings_about_app_share" },
				{ NavigationSettingsActivity.class, "settings_screen_navigation_view" },
				{ StatusBarSettingsActivity.class, "settings_personal_status_bar_switch" },
				{ ChargingScreenSettingActivity.class, "setting_charging_screen_saver_controller" },
				{ com.nd.hilauncherdev.settings.scene.HomeSceneModeSettingsActivity.class, "settings_home_reset_current_scene" } };
		for (Object[] s : screens) {
			PreferenceActivity a = (PreferenceActivity) Robolectric.buildActivity((Class<? extends Activity>) s[0]).setup().get();
			assertNotNull(s[0] + " lacks " + s[1], a.findPreference((String) s[1]));
		}
	}

	/** The screen grid's custom entry opens the rows and columns dialog; OK stores the grid as {cols, rows}. */
	@Test
	public void customScreenGridIsStored() {
		LauncherLayoutSettingsActivity a = Robolectric.buildActivity(LauncherLayoutSettingsActivity.class).setup().get();
		// Clicking the grid preference and then item 3 of the grid list picks the custom entry,
		// which opens rowsColsDialog. The stored grid choice afterwards is that position, 3.
		a.onPreferenceClick(a.findPreference("settings_screen_countxy"));
		new CountxyItemClickListener(a).onItemClick(null, null, 3, 3);
		// The asserted values show that a seek bar progress of p is stored as p + 3. Cols progress
		// 2 becomes 5 and rows progress 3 becomes 6, kept as {cols, rows}.
		a.colsSeekBar.setProgress(2);
		a.rowsSeekBar.setProgress(3);
		a.rowsColsDialog.findViewById(R.id.setting_row_cols_ok).performClick();
		assertEquals(5, SettingsManager.getInstance().getScreenCountxyArray()[0]);
		assertEquals(6, SettingsManager.getInstance().getScreenCountxyArray()[1]);
		assertEquals(3, SettingsManager.getInstance().getScreenCountxy());
	}

	/** Emptying the color dialog's hex field and typing a new color: the typed color is what OK stores. */
	@Test
	public void colorDialogTakesTypedColorAfterFieldEmptied() {
		IconAndFolderSettingsActivity a = Robolectric.buildActivity(IconAndFolderSettingsActivity.class).setup().get();
		a.onPreferenceClick(a.findPreference("settings_font_app_color"));
		// The dialog's inner views are reached by child index. The hex field is child 1 of the
		// layout's first row, and the OK button is child 2 of its second row.
		android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
		android.view.ViewGroup dialogLayout = (android.view.ViewGroup) ((android.view.ViewGroup) d
				.findViewById(R.id.common_dialog_custom_view_layout)).getChildAt(0);
		EditText hex = (EditText) ((android.view.ViewGroup) dialogLayout.getChildAt(0)).getChildAt(1);
		// Emptying the field before typing "#FF0000" covers an empty field between edits. OK must
		// still store Color.RED, which is 0xFFFF0000.
		hex.setText("");
		hex.setText("#FF0000");
		((android.view.ViewGroup) dialogLayout.getChildAt(1)).getChildAt(2).performClick();
		assertEquals(android.graphics.Color.RED, SettingsManager.getInstance().getTextColor());
	}

	/** In default mode, the flat mode's apply button starts the style switch for flat (-2). */
	@Test
	public void launcherModeAppliesFlatMode() {
		SettingLauncherModeActivity a = Robolectric.buildActivity(SettingLauncherModeActivity.class).setup().get();
		a.findViewById(R.id.flat_mode_apply).performClick();
		// The flat mode's apply starts another activity instead of switching in place, and the
		// style id travels as the string extra "-2".
		assertEquals("-2", shadowOf(a).getNextStartedActivity().getStringExtra("styleId"));
	}

	/** Ticking the charging screen saver writes its key into the "settings" file. */
	@Test
	public void chargingScreenSaverTickIsSaved() {
		ChargingScreenSettingActivity a = Robolectric.buildActivity(ChargingScreenSettingActivity.class).setup().get();
		CheckBoxPreference pref = (CheckBoxPreference) a.findPreference("setting_charging_screen_saver_controller");
		// Position 0 of the preference screen's list is clicked to toggle the checkbox. Reading
		// the value back with the old state as the default makes the check fail both when the
		// value is unchanged and when nothing was written.
		boolean before = pref.isChecked();
		a.getPreferenceScreen().onItemClick(null, null, 0, 0);
		assertEquals(!before, context.getSharedPreferences("settings", Context.MODE_PRIVATE)
				.getBoolean("setting_charging_screen_saver_controller", before));
	}

	/** Typing in the settings search lists the matching settings, full matches first; a tap opens the screen that shows it. */
	@Test
	public void searchListsMatchesAndOpensTheirScreen() {
		SettingSearchActivity a = Robolectric.buildActivity(SettingSearchActivity.class).setup().get();
		((EditText) a.findViewById(R.id.setting_search_input)).setText("grid");
		ListView list = (ListView) a.findViewById(R.id.setting_search_list);
		// For the query "grid", the first row shows the full match "Screen grid". Tapping it
		// starts LauncherLayoutSettingsActivity, the screen that holds the grid setting.
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("Screen grid", ((TextView) row.findViewById(R.id.setting_search_name)).getText().toString());
		list.performItemClick(row, 0, 0);
		assertEquals(LauncherLayoutSettingsActivity.class.getName(),
				shadowOf(a).getNextStartedActivity().getComponent().getClassName());

		// Letters no setting has: the "no result" text shows.
		((EditText) a.findViewById(R.id.setting_search_input)).setText("qj");
		assertEquals(View.VISIBLE, a.findViewById(R.id.setting_search_noresult).getVisibility());
	}

	/** Another launcher's desktop as its favorites provider gives it. */
	public static class OtherLauncherProvider extends ContentProvider {
		public boolean onCreate() {
			return true;
		}

		/**
		 * Ignores the URI, projection, selection and sort order, and returns the same five rows in
		 * the favorites column layout. Chess has container 2, the _id of Games, so it sits inside
		 * that entry. Clock and Wallpaper span 2x2, and Wallpaper carries itemType 10002.
		 */
		public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
			MatrixCursor c = new MatrixCursor(new String[] { "_id", "title", "intent", "container", "screen", "cellX",
					"cellY", "spanX", "spanY", "itemType" });
			c.addRow(new Object[] { 1, "Mail", "#Intent;component=com.mail/.Main;end", -100, 3, 0, 0, 1, 1, 0 });
			c.addRow(new Object[] { 2, "Games", null, -100, 7, 1, 2, 1, 1, 2 });
			c.addRow(new Object[] { 3, "Chess", "#Intent;component=com.chess/.Main;end", 2, 0, 0, 0, 1, 1, 0 });
			c.addRow(new Object[] { 4, "Clock", null, -100, 7, 0, 0, 2, 2, 4 });
			c.addRow(new Object[] { 5, "Wallpaper", null, -100, 3, 1, 0, 2, 2, 10002 });
			return c;
		}

		/**
		 * The remaining methods return null or 0 and change nothing.
		 */
		public String getType(Uri uri) {
			return null;
		}

		public Uri insert(Uri uri, ContentValues v) {
			return null;
		}

		public int delete(Uri uri, String s, String[] a) {
			return 0;
		}

		public int update(Uri uri, ContentValues v, String s, String[] a) {
			return 0;
		}
	}

	/**
	 * Polls the move activity until its currentState field equals the wanted state. It makes up to
	 * 500 passes of 50 ms simulated looper time plus 20 ms real sleep, and stops early if the
	 * activity is finishing. It asserts nothing itself, so a state never reached shows up in the
	 * assertions that follow.
	 */
	private void idle(Activity a, int state) throws Exception {
		for (int i = 0; i < 500 && !a.isFinishing(); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
			java.lang.reflect.Field f = MoveDeskItemPreActivity.class.getDeclaredField("currentState");
			f.setAccessible(true);
			if (f.getInt(a) == state)
				return;
			Thread.sleep(20);
		}
	}

	/** Moving another launcher's desktop here: its apps, folders and action items (not its widgets) replace the desktop. */
	@Test
	public void moveDeskImportsTheOtherLaunchersDesktop() throws Exception {
		// The other launcher is faked as an installed package holding a provider at authority
		// com.other.launcher.settings. A resolve entry makes its Home activity answer the
		// MAIN/HOME intent, and setupContentProvider then registers OtherLauncherProvider under
		// that authority.
		PackageInfo pkg = new PackageInfo();
		pkg.packageName = "com.other.launcher";
		ProviderInfo provider = new ProviderInfo();
		provider.authority = "com.other.launcher.settings";
		provider.packageName = pkg.packageName;
		provider.name = OtherLauncherProvider.class.getName();
		pkg.providers = new ProviderInfo[] { provider };
		shadowOf(context.getPackageManager()).installPackage(pkg);
		ResolveInfo home = new ResolveInfo();
		home.activityInfo = new ActivityInfo();
		home.activityInfo.packageName = pkg.packageName;
		home.activityInfo.name = "com.other.launcher.Home";
		home.activityInfo.applicationInfo = pkg.applicationInfo;
		shadowOf(context.getPackageManager()).addResolveInfoForIntent(
				new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), home);
		Robolectric.setupContentProvider(OtherLauncherProvider.class, "com.other.launcher.settings");

		MoveDeskItemPreActivity a = Robolectric.buildActivity(MoveDeskItemPreActivity.class).setup().get();
		idle(a, 10002);
		// The next button is child 1 of the bottom operation area. The same view is clicked at
		// each step while the activity goes through states 10002, 10003 and 10004, and the backup
		// checkbox is unticked before the second click.
		View next = ((android.view.ViewGroup) a.findViewById(R.id.bottom_oper_area)).getChildAt(1);
		next.performClick();
		idle(a, 10003);
		((CheckBox) a.findViewById(R.id.cb_is_backup)).setChecked(false);
		next.performClick();
		idle(a, 10004);
		assertEquals(View.VISIBLE, a.findViewById(R.id.move_success_page).getVisibility());

		Cursor c = LauncherDatabaseHelper.getInstance(context).getReadableDatabase().rawQuery(
				"SELECT title, screen FROM favorites WHERE container = -100 ORDER BY title", null);
		// Three rows end up at container -100 from the source's four there, and sorted by title
		// Games and Mail come first. Their source screens 7 and 3 come back as 1 and 0, so the
		// used screens are numbered from 0 in their old order.
		assertEquals(3, c.getCount());
		c.moveToFirst();
		assertEquals("Games", c.getString(0));
		assertEquals(1, c.getInt(1));
		c.moveToNext();
		assertEquals("Mail", c.getString(0));
		assertEquals(0, c.getInt(1));
		c.close();
		// The other launcher's wallpaper action (10002) comes as this launcher's 1x1 wallpaper widget.
		c = LauncherDatabaseHelper.getInstance(context).getReadableDatabase().rawQuery(
				"SELECT itemType, spanX, iconResource FROM favorites WHERE title = 'Wallpaper'", null);
		assertTrue(c.moveToFirst());
		assertEquals(2025, c.getInt(0));
		assertEquals(1, c.getInt(1));
		assertEquals("widget_wallpaper_1x1", c.getString(2));
		c.close();
		// The self-join follows a child's container to its parent's _id. Chess must therefore
		// point at whatever _id the imported Games row received.
		c = LauncherDatabaseHelper.getInstance(context).getReadableDatabase().rawQuery(
				"SELECT f.title FROM favorites f JOIN favorites g ON f.container = g._id WHERE g.title = 'Games'", null);
		assertTrue(c.moveToFirst());
		assertEquals("Chess", c.getString(0));
		c.close();
	}
}
