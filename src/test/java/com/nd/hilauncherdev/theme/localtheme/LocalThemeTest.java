/*
 * Tests local themes and modules: listing and opening installed themes, applying and deleting them
 * from the detail screen, and applying icon modules. It also covers installing theme files sent by
 * broadcast, the shop's apply, delete and install replies, and picking a picture for icon
 * replacement. Themes are faked as folders under LauncherHolder.THEME_DIR that hold a
 * theme.properties file, and .apt theme files as zip archives with one such entry. Work that ends
 * after the triggering call is awaited with waitFor, and outcomes are read from settings, files,
 * notifications or recorded broadcasts.
 */
package com.nd.hilauncherdev.theme.localtheme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.datamodel.LauncherHolder;
import com.nd.hilauncherdev.launcher.config.LauncherPaths;
import com.nd.hilauncherdev.theme.ThemeApplier;
import com.nd.hilauncherdev.theme.ThemeManager;
import com.nd.hilauncherdev.theme.data.ThemeConstants2;
import com.nd.hilauncherdev.theme.iconreplace.IconReplaceActivity;
import com.nd.hilauncherdev.theme.module.ThemeModuleManager;
import com.nd.hilauncherdev.theme.receiver.OnlineThemeOperateAssit;
import com.nd.hilauncherdev.theme.receiver.PandaSpaceThemeReceiver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class LocalThemeTest {
	private final Context context = RuntimeEnvironment.getApplication();

	/**
	 * Single-method condition for waitFor, written as anonymous classes in the tests.
	 */
	interface Check {
		boolean ok();
	}

	/**
	 * Polls up to 1000 times, each pass moving the main looper on by 20 ms and sleeping 10 ms of
	 * real time, for at most about 10 s real. An interrupt ends the wait early without asserting,
	 * so the test carries on with whatever state it has reached.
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

	/**
	 * Creates any missing parent folders, then writes the text as UTF-8, replacing an existing
	 * file.
	 */
	private static void write(File file, String text) throws Exception {
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		out.write(text.getBytes("UTF-8"));
		out.close();
	}

	@Before
	public void installOceanTheme() throws Exception {
		// The application context is handed to LauncherHolder first. Every test then starts with
		// an "ocean" theme folder whose properties name it Ocean.
		LauncherHolder.setApplicationContext(context);
		write(new File(LauncherHolder.THEME_DIR + "ocean/theme.properties"), "name=Ocean\n");
	}

	/** The theme manager lists the installed themes; a tap opens the theme's detail. */
	@Test
	public void managerOpensThemeDetail() {
		Activity activity = Robolectric.buildActivity(LocalThemeManagerActivity.class).setup().get();
		// The theme list is the first child of the container's first child. Rows are matched by
		// their item, which here is the theme's display name.
		ListView list = (ListView) ((ViewGroup) ((ViewGroup) activity.findViewById(R.id.my_theme_main_container)).getChildAt(0)).getChildAt(0);
		int ocean = -1;
		for (int i = 0; i < list.getCount(); i++)
			if ("Ocean".equals(list.getItemAtPosition(i)))
				ocean = i;
		list.performItemClick(null, ocean, ocean);
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(LocalThemeDetailActivity.class.getName(), started.getComponent().getClassName());
		// The detail is opened with the folder name "ocean" as themeId, not with the display name.
		assertEquals("ocean", started.getStringExtra("themeId"));
	}

	/** A theme APK with two theme activities, its files imported, is one row of the theme manager. */
	@Test
	public void managerListsAnImportedThemeApkOnce() throws Exception {
		// Two activities of one package both answer THEME_ACTION, and a theme folder named after
		// that package is on disk too. The package and its files must merge into a single row,
		// which is counted whether it shows the name Harbour or the package id.
		for (String name : new String[] {"Main", "Preview"}) {
			ComponentName activity = new ComponentName("com.example.harbour", "com.example.harbour." + name);
			shadowOf(context.getPackageManager()).addActivityIfNotPresent(activity);
			shadowOf(context.getPackageManager()).addIntentFilterForActivity(activity, new IntentFilter(ThemeManager.THEME_ACTION));
		}
		write(new File(LauncherHolder.THEME_DIR + "com.example.harbour/theme.properties"), "id=com.example.harbour\nname=Harbour\n");
		Activity activity = Robolectric.buildActivity(LocalThemeManagerActivity.class).setup().get();
		ListView list = (ListView) ((ViewGroup) ((ViewGroup) activity.findViewById(R.id.my_theme_main_container)).getChildAt(0)).getChildAt(0);
		int rows = 0;
		for (int i = 0; i < list.getCount(); i++)
			if ("Harbour".equals(list.getItemAtPosition(i)) || "com.example.harbour".equals(list.getItemAtPosition(i)))
				rows++;
		assertEquals(1, rows);
	}

	/** The detail shows the theme; apply, once confirmed, makes it the current theme. */
	@Test
	public void detailAppliesTheme() {
		LocalThemeDetailActivity activity = Robolectric.buildActivity(LocalThemeDetailActivity.class,
				new Intent().putExtra("themeId", "ocean")).setup().get();
		assertEquals("Ocean", ((TextView) activity.findViewById(R.id.local_theme_detail_title)).getText().toString());
		// Apply asks for confirmation first, and the positive button confirms it. Idling lets the
		// apply run, after which the current theme id is "ocean" and the detail is finishing.
		activity.findViewById(R.id.btn_apply).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("ocean", ThemeApplier.getCurrentThemeId(context));
		assertTrue(activity.isFinishing());
	}

	/** Delete, once confirmed, removes the theme's files and closes the detail. */
	@Test
	public void detailDeletesTheme() {
		final LocalThemeDetailActivity activity = Robolectric.buildActivity(LocalThemeDetailActivity.class,
				new Intent().putExtra("themeId", "ocean")).setup().get();
		activity.findViewById(R.id.local_theme_detail_delete).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// waitFor lets the delete complete after the click returns, and the folder is checked only
		// once the activity is finishing.
		waitFor(new Check() { public boolean ok() { return activity.isFinishing(); } });
		assertFalse(new File(LauncherHolder.THEME_DIR + "ocean").exists());
	}

	/** The icons modules list the default first; applying a module puts it in use, and it then lists right after the default. */
	@Test
	public void moduleIsAppliedAndListedFirst() throws Exception {
		// Two icon modules, blue and amber, are written, and blue is applied from its detail
		// screen.
		write(new File(LauncherPaths.MODULE_DIR + "icons/blue/theme.properties"), "name=Blue\n");
		write(new File(LauncherPaths.MODULE_DIR + "icons/amber/theme.properties"), "name=Amber\n");
		Activity detail = Robolectric.buildActivity(LocalModuleDetailActivity.class,
				new Intent().putExtra("moduleId", "blue").putExtra("moduleKey", "icons")).setup().get();
		detail.findViewById(R.id.btn_apply).performClick();
		assertEquals("blue", ThemeModuleManager.getInstance().getCurrentModule("icons").getId());

		// The view's first adapter is kept so the wait ends once loadModules has put in a new one.
		// The three items are the default "0", then the applied blue, then amber, and
		// selectedIndex 1 marks blue as the module in use.
		final LocalModuleManagerView view = new LocalModuleManagerView(context);
		final Object first = view.gridView.getAdapter();
		view.loadModules("icons");
		waitFor(new Check() { public boolean ok() { return view.gridView.getAdapter() != first; } });
		assertEquals(3, view.gridView.getAdapter().getCount());
		assertEquals("0", view.getItem(0).getId());
		assertEquals("blue", view.getItem(1).getId());
		assertEquals(1, view.selectedIndex);
	}

	/**
	 * Builds a .apt theme file on external storage. It is a zip with one theme.properties entry
	 * whose id is the given id and whose name is always Forest.
	 */
	private static File apt(String id) throws Exception {
		File file = new File(Environment.getExternalStorageDirectory(), id + ".apt");
		ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file));
		zip.putNextEntry(new ZipEntry("theme.properties"));
		zip.write(("id=" + id + "\nname=Forest\n").getBytes("UTF-8"));
		zip.closeEntry();
		zip.close();
		return file;
	}

	/**
	 * Returns the text of the first posted notification, or null if none is posted. String.valueOf
	 * turns a missing text into the string "null", so a notification without text still ends a
	 * wait on this method.
	 */
	private String notificationText() {
		NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		if (shadowOf(nm).getAllNotifications().isEmpty())
			return null;
		Notification n = shadowOf(nm).getAllNotifications().get(0);
		return String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT));
	}

	/** A theme file from the market is installed and applied, and a notification says so. */
	@Test
	public void marketThemeFileIsInstalledAndApplied() throws Exception {
		// The path and the type extra "1" go to the receiver. Afterwards the theme's properties
		// are found under THEME_DIR by its id, and that id is the current theme.
		Intent intent = new Intent(ThemeConstants2.INSTALL_THEME_ACTION).putExtra("path", apt("forest").getPath()).putExtra("type", "1");
		new PandaSpaceThemeReceiver().onReceive(context, intent);
		waitFor(new Check() { public boolean ok() { return notificationText() != null; } });
		assertEquals(context.getString(R.string.install_success), notificationText());
		assertTrue(new File(LauncherHolder.THEME_DIR + "forest/theme.properties").exists());
		assertEquals("forest", ThemeApplier.getCurrentThemeId(context));
	}

	/** A file that is no theme file is refused with a notification. */
	@Test
	public void otherFileIsRefused() throws Exception {
		File zip = new File(Environment.getExternalStorageDirectory(), "forest.zip");
		// The file holds the same theme content as a .apt file, but it is renamed to .zip and sent
		// without the type extra.
		apt("forest").renameTo(zip);
		new PandaSpaceThemeReceiver().onReceive(context, new Intent(ThemeConstants2.INSTALL_THEME_ACTION).putExtra("path", zip.getPath()));
		waitFor(new Check() { public boolean ok() { return notificationText() != null; } });
		assertEquals(context.getString(R.string.install_nosupport), notificationText());
	}

	/** The shop applies an installed theme, then deletes it: the default comes back and the files go. */
	@Test
	public void shopAppliesThenDeletesTheme() {
		OnlineThemeOperateAssit receiver = new OnlineThemeOperateAssit();
		receiver.onReceive(context, new Intent(OnlineThemeOperateAssit.ACTION_APPLY_THEME).putExtra("themeid", "ocean"));
		assertEquals("ocean", ThemeApplier.getCurrentThemeId(context));
		// Deleting the current theme resets the current id to "0" and removes the theme's folder.
		receiver.onReceive(context, new Intent("nd.pandahome.request.theme.delete").putExtra("themeid", "ocean"));
		assertEquals("0", ThemeApplier.getCurrentThemeId(context));
		assertFalse(new File(LauncherHolder.THEME_DIR + "ocean").exists());
	}

	/**
	 * Returns the first recorded broadcast with the given action, or null when none was sent.
	 */
	private Intent reply(String action) {
		for (Intent i : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents())
			if (action.equals(i.getAction()))
				return i;
		return null;
	}

	/** A theme file from the shop that holds no theme gets the shop a failure reply, not a success one. */
	@Test
	public void shopIsToldOfAFailedThemeInstall() throws Exception {
		File file = new File(Environment.getExternalStorageDirectory(), "broken.apt");
		// The file is plain text rather than a zip, so it holds no theme. The failure reply
		// carries back the serverThemeID that was sent, and no success reply is broadcast.
		write(file, "no theme");
		new OnlineThemeOperateAssit().onReceive(context, new Intent("nd.pandahome.request.theme.apt.install")
				.putExtra("aptPath", file.getPath()).putExtra("serverThemeID", "5000"));
		waitFor(new Check() { public boolean ok() { return reply("nd.pandahome.response.theme.apt.install.fail") != null; } });
		assertEquals("5000", reply("nd.pandahome.response.theme.apt.install.fail").getStringExtra("serverThemeID"));
		assertEquals(null, reply("nd.pandahome.response.theme.apt.install"));
	}

	/** A theme file from the shop is installed, and the shop is told the theme's own name. */
	@Test
	public void shopIsToldTheInstalledThemesName() throws Exception {
		new OnlineThemeOperateAssit().onReceive(context, new Intent("nd.pandahome.request.theme.apt.install")
				.putExtra("aptPath", apt("forest").getPath()).putExtra("serverThemeID", "5001"));
		waitFor(new Check() { public boolean ok() { return reply("nd.pandahome.response.theme.apt.install") != null; } });
		// The name comes from theme.properties ("Forest"), not from the id "forest" used for the
		// file.
		assertEquals("Forest", reply("nd.pandahome.response.theme.apt.install").getStringExtra("themeName"));
	}

	/** Icon replacement lists picture folders, then a folder's pictures; the picture tapped is the result. */
	@Test
	public void iconReplacementReturnsPickedPicture() throws Exception {
		// The picture file's bytes are only the text "png", and it is still listed.
		File picture = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "holiday/sea.png");
		write(picture, "png");
		IconReplaceActivity activity = Robolectric.buildActivity(IconReplaceActivity.class).setup().get();
		GridView grid = (GridView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		// One folder, holiday, is listed first. Tapping it fills the grid with that folder's one
		// picture, and tapping the picture sets RESULT_OK with the picture's file Uri.
		assertEquals(1, grid.getCount());
		grid.performItemClick(null, 0, 0);
		assertEquals(1, grid.getCount());
		grid.performItemClick(null, 0, 0);
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		assertEquals(Uri.fromFile(picture), shadowOf(activity).getResultIntent().getData());
	}
}
