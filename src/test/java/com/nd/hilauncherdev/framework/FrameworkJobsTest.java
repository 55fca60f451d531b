/*
 * Robolectric tests of several framework jobs. The push tests read notifications from the
 * NotificationManager shadow by id (0 cleaner, 1 theme, 2 news) and check their content intents
 * and the "push_store" record. The theme test serves stub files from a LocalDataServer whose
 * address is stored as the base URL, and the @After hook stops it. Other tests cover folder
 * deletion through LauncherItemDeleter, with a dialog for a dynamic folder and without one for a
 * user folder, the one-key shortcut check, and the app picker's filter, limit and result.
 */
package com.nd.hilauncherdev.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.launcher.config.db.LauncherDatabaseHelper;
import com.nd.hilauncherdev.launcher.info.FolderInfo;
import com.nd.hilauncherdev.launcher.info.ShortcutInfo;
import com.nd.hilauncherdev.launcher.screens.CellInfo;
import com.nd.hilauncherdev.widget.cleaner.PushNotifCleanerResultActivity;

import localserver.LocalDataServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class FrameworkJobsTest {

	private final Context context = RuntimeEnvironment.getApplication();
	private final NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

	/**
	 * Unwraps the PendingIntent of notification id into the Intent it was built from, through
	 * Robolectric's shadow.
	 */
	private Intent contentIntent(int id) {
		return shadowOf(shadowOf(nm).getNotification(id).contentIntent).getSavedIntent();
	}

	/** The cleaner push posts notification 0, opening the cleaner result, and is kept in the push store. */
	@Test
	public void cleanerPushPostsItsNotification() {
		PushNotifHelper.showCleanerNotification(context);
		Notification n = shadowOf(nm).getNotification(0);
		assertEquals(context.getString(R.string.push_notif_cleaner_title), n.extras.getString(Notification.EXTRA_TITLE));
		assertEquals(PushNotifCleanerResultActivity.class.getName(), contentIntent(0).getComponent().getClassName());
		// The push store keeps its messages as JSON text; the cleaner push is recorded with
		// "type":0.
		assertTrue(context.getSharedPreferences("push_store", 0).getString("messages", "").contains("\"type\":0"));
	}

	/** The news push posts notification 2, opening the launcher's top menu. */
	@Test
	public void newsPushOpensTheTopMenu() {
		PushNotifHelper.showNewsNotification(context);
		assertEquals(Launcher.class.getName(), contentIntent(2).getComponent().getClassName());
		assertEquals("show_topmenu", contentIntent(2).getStringExtra("not_action"));
	}

	private LocalDataServer server;

	@After
	public void stopServer() {
		if (server != null)
			server.stop();
	}

	/** The theme server's recommendation posts notification 1 opening that theme; no theme id, no notification. */
	@Test
	public void themePushOpensTheRecommendedTheme() throws Exception {
		// A response with an empty theme id must post no notification 1.
		new HomeGoBackListener(context).onResponse("{\"themeid\":\"\"}");
		assertNull(shadowOf(nm).getNotification(1));
		server = new LocalDataServer(new File("stubs/localserver/data"));
		// The value returned by start is stored as the base URL, so the fetch below reads from the
		// stub data.
		context.getSharedPreferences("server_urls", 0).edit().putString("base", server.start(0)).commit();
		PushNotifHelper.fetchThemeRecommendations(context);
		// The notification is posted before the push is recorded: wait for the record.
		for (int i = 0; i < 500 && !context.getSharedPreferences("push_store", 0).getString("messages", "").contains("Autumn Leaves"); i++)
			Thread.sleep(30);
		// After up to 500 polls of 30 ms, the record must hold the theme's title, and notification
		// 1 must carry the theme id 5120 from the stub data.
		assertTrue(context.getSharedPreferences("push_store", 0).getString("messages", "").contains("Autumn Leaves"));
		assertEquals("5120", contentIntent(1).getStringExtra("themeid"));
	}

	/**
	 * Depth-first search for the first view tagged with a FolderInfo of that title; on a match
	 * inside a child group it searches that group a second time to return the view.
	 */
	private View findFolder(ViewGroup group, String title) {
		for (int i = 0; i < group.getChildCount(); i++) {
			View v = group.getChildAt(i);
			if (v.getTag() instanceof FolderInfo && title.equals(((FolderInfo) v.getTag()).title))
				return v;
			if (v instanceof ViewGroup && findFolder((ViewGroup) v, title) != null)
				return findFolder((ViewGroup) v, title);
		}
		return null;
	}

	/**
	 * Counts favorites rows with that title; a deleted folder leaves 0.
	 */
	private int rows(String title) {
		Cursor c = LauncherDatabaseHelper.getInstance(context).getReadableDatabase()
				.rawQuery("SELECT _id FROM favorites WHERE title = ?", new String[] { title });
		int n = c.getCount();
		c.close();
		return n;
	}

	/** A dynamic folder is deleted after the user confirms: its icon leaves the screen and the database. */
	@Test
	public void dynamicFolderIsDeletedOnConfirm() {
		Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
		View view = findFolder(launcher.getWorkspace(), "Tools");
		FolderInfo info = (FolderInfo) view.getTag();
		// Setting the type to RECENT makes it a dynamic folder, which asks for confirmation before
		// deletion.
		info.type = FolderInfo.RECENT;
		CellInfo cell = new CellInfo();
		cell.cell = view;
		LauncherItemDeleter.deleteFolderItem(info, cell, view);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs the posted work so the icon is detached before the checks.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertNull(view.getParent());
		assertEquals(0, rows("Tools"));
	}

	/** A user folder goes at once, with no dialog. */
	@Test
	public void userFolderIsDeletedAtOnce() {
		Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
		View view = findFolder(launcher.getWorkspace(), "Tools");
		CellInfo cell = new CellInfo();
		cell.cell = view;
		// The user folder case also sets the cell's folder id from the folder's own id.
		cell.folderId = ((FolderInfo) view.getTag()).id;
		LauncherItemDeleter.deleteFolderItem((FolderInfo) view.getTag(), cell, view);
		// A user folder must go with no dialog at all.
		assertNull(ShadowDialog.getLatestDialog());
		assertNull(view.getParent());
		assertEquals(0, rows("Tools"));
	}

	/** Only type-2015 shortcuts with one of the one-key actions are one-key shortcuts. */
	@Test
	public void oneKeyShortcutsNeedTheTypeAndTheAction() {
		// Type 2015 with the app-store action counts as one-key; changing only the item type to 1
		// must make it false.
		ShortcutInfo info = new ShortcutInfo(2015);
		info.intent = new Intent("com.nd.android.launcher91.APP_STORE");
		assertTrue(LauncherItemDeleter.isOneKeyAction(info));
		info.itemType = 1;
		assertFalse(LauncherItemDeleter.isOneKeyAction(info));
	}

	/**
	 * Registers a launchable app in package "com." plus the lower-case label, with activity
	 * ".Main".
	 */
	private void addApp(String label) {
		android.content.pm.ResolveInfo ri = new android.content.pm.ResolveInfo();
		ri.activityInfo = new android.content.pm.ActivityInfo();
		ri.activityInfo.packageName = "com." + label.toLowerCase();
		ri.activityInfo.name = ri.activityInfo.packageName + ".Main";
		ri.activityInfo.applicationInfo = new android.content.pm.ApplicationInfo();
		ri.nonLocalizedLabel = label;
		shadowOf(context.getPackageManager()).addResolveInfoForIntent(
				new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), ri);
	}

	/** The app picker lists the apps but the filtered ones, takes at most "limit" ticks and returns the ticked apps. */
	@Test
	public void appPickerReturnsTheTickedApps() {
		addApp("Alpha");
		addApp("Beta");
		ShortcutInfo beta = new ShortcutInfo();
		// Beta's launch intent, wrapped as a SerializableAppInfo in the "filter" list, keeps Beta
		// out of the picker.
		beta.intent = com.nd.hilauncherdev.kitset.util.AppUtil.getLaunchIntent(new android.content.ComponentName("com.beta", "com.beta.Main"));
		java.util.ArrayList filter = new java.util.ArrayList();
		filter.add(new com.nd.hilauncherdev.app.SerializableAppInfo(beta));
		Intent in = new Intent(context, AppChooserListActivity.class).putExtra("limit", 1).putExtra("filter", filter);
		AppChooserListActivity a = Robolectric.buildActivity(AppChooserListActivity.class, in).setup().get();
		android.widget.ListView list = a.getListView();
		java.util.List<String> titles = new java.util.ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			titles.add(((android.widget.CheckBox) list.getAdapter().getView(i, null, list)).getText().toString());
		assertTrue(titles.toString(), titles.contains("Alpha"));
		assertFalse(titles.contains("Beta"));
		assertTrue(((android.widget.TextView) a.findViewById(R.id.tv_title)).getText().toString().endsWith("(0/1)"));

		// Every row is clicked with a limit of 1, so only one tick can hold; "complete" must
		// return that one app, the first listed.
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			list.getAdapter().getView(i, null, list).performClick();
		a.findViewById(R.id.tv_complate).performClick();
		java.util.List result = (java.util.List) shadowOf(a).getResultIntent().getSerializableExtra("result");
		assertEquals(1, result.size());
		assertEquals(titles.get(0), ((com.nd.hilauncherdev.app.SerializableAppInfo) result.get(0)).title);
	}
}
