/*
 * Robolectric tests of three activity screens. The rename screen must hand back the edited name
 * with the id it got. The resolver chooser lists the package manager's matches, remembers a pick
 * made with "always" ticked and opens it at once next time, but falls back to the list when the
 * remembered app no longer resolves. The shortcut intercept screen takes the intercepted intents
 * from a static holder and passes only the ticked ones to a static install callback. The tests
 * share the application context and its package manager shadow, filled through browser and pkg.
 */
package com.nd.hilauncherdev.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.launcher.InstallShortcutCallback;
import com.nd.hilauncherdev.launcher.InterceptedShortcutHolder;
import com.nd.hilauncherdev.launcher.broadcast.InstallShortcutReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppScreensTest {

	private final Context context = RuntimeEnvironment.getApplication();

	/** The rename screen returns the edited name with the id it was opened with. */
	@Test
	public void renameReturnsTheNewName() {
		// The extras seed the screen: the name starts as "Games" and is edited to "Music", while
		// the id 7 must come back unchanged.
		Intent in = new Intent(context, AppRenameActivity.class).putExtra("name", "Games").putExtra("id", 7L);
		Activity a = Robolectric.buildActivity(AppRenameActivity.class, in).setup().get();
		EditText name = (EditText) a.findViewById(R.id.edit_folder_name);
		assertEquals("Games", name.getText().toString());
		name.setText("Music");
		a.findViewById(R.id.btn_confirm).performClick();
		// Clicking confirm sets the activity result; the shadow exposes its code and intent, so
		// the test can read them without a caller activity.
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
		assertEquals("Music", shadowOf(a).getResultIntent().getStringExtra("name"));
		assertEquals(7L, shadowOf(a).getResultIntent().getLongExtra("id", -1));
	}

	/**
	 * A minimal resolve entry: package pkg, activity class pkg + ".Browser", and an
	 * ApplicationInfo with the same package. For "com.b" the class name is "com.b.Browser", as the
	 * asserts expect.
	 */
	private static ResolveInfo browser(String pkg) {
		ResolveInfo ri = new ResolveInfo();
		ri.activityInfo = new ActivityInfo();
		ri.activityInfo.packageName = pkg;
		ri.activityInfo.name = pkg + ".Browser";
		ri.activityInfo.applicationInfo = new android.content.pm.ApplicationInfo();
		ri.activityInfo.applicationInfo.packageName = pkg;
		return ri;
	}

	/**
	 * The chooser lists the apps for the intent; a pick with "always" ticked opens the app and is
	 * remembered, so next time the app opens at once.
	 */
	@Test
	public void resolverOpensThePickAndRemembersTheDefault() {
		// Both candidates are registered for the browsable form of the view intent, while the
		// screen is started with the plain view intent plus a "url" extra; the count of two below
		// expects both to be listed.
		Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("http://example.com"));
		Intent browsable = new Intent(view).addCategory(Intent.CATEGORY_BROWSABLE);
		shadowOf(context.getPackageManager()).addResolveInfoForIntent(browsable, browser("com.a"));
		shadowOf(context.getPackageManager()).addResolveInfoForIntent(browsable, browser("com.b"));
		// Only com.b is also installed as a package, and it is the app that gets picked and
		// remembered.
		shadowOf(context.getPackageManager()).installPackage(pkg("com.b"));
		Intent in = new Intent(view).setClass(context, AppResolverSelectActivity.class).putExtra("url", "http://example.com");

		Activity a = Robolectric.buildActivity(AppResolverSelectActivity.class, in).setup().get();
		ListView list = (ListView) a.findViewById(R.id.lv_app_list);
		assertEquals(2, list.getAdapter().getCount());
		((CheckBox) a.findViewById(R.id.cb_set_default)).setChecked(true);
		// Clicks row 1 with "always" ticked; the next assert expects that row to be com.b.
		list.performItemClick(null, 1, 1);
		assertEquals("com.b.Browser", shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		assertTrue(a.isFinishing());

		// A second launch with a copy of the same intent must skip the list: it starts com.b at
		// once, passes the url as data and finishes.
		Activity again = Robolectric.buildActivity(AppResolverSelectActivity.class, new Intent(in)).setup().get();
		Intent started = shadowOf(again).getNextStartedActivity();
		assertEquals("com.b.Browser", started.getComponent().getClassName());
		assertEquals("http://example.com", started.getDataString());
		assertTrue(again.isFinishing());
	}

	/** A remembered app whose screen is no longer offered: the list shows instead of closing with nothing opened. */
	@Test
	public void resolverShowsTheListWhenTheDefaultIsGone() {
		// Three send handlers are registered, and com.b, the one picked below, is also installed.
		Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain");
		for (String p : new String[] { "com.a", "com.b", "com.c" })
			shadowOf(context.getPackageManager()).addResolveInfoForIntent(send, browser(p));
		shadowOf(context.getPackageManager()).installPackage(pkg("com.b"));
		Intent in = new Intent(send).setClass(context, AppResolverSelectActivity.class);
		Activity a = Robolectric.buildActivity(AppResolverSelectActivity.class, in).setup().get();
		((CheckBox) a.findViewById(R.id.cb_set_default)).setChecked(true);
		((ListView) a.findViewById(R.id.lv_app_list)).performItemClick(null, 1, 1);
		// After com.b is remembered, its entry is removed for the send intent while its package
		// stays installed, so the default no longer resolves.
		shadowOf(context.getPackageManager()).removeResolveInfosForIntent(send, "com.b");

		Activity again = Robolectric.buildActivity(AppResolverSelectActivity.class, new Intent(in)).setup().get();
		assertFalse(again.isFinishing());
		// The new list shows the two apps still offered, com.a and com.c, and the screen stays
		// open.
		assertEquals(2, ((ListView) again.findViewById(R.id.lv_app_list)).getAdapter().getCount());
	}

	private static android.content.pm.PackageInfo pkg(String name) {
		android.content.pm.PackageInfo p = new android.content.pm.PackageInfo();
		p.packageName = name;
		return p;
	}

	/** The intercept screen installs only the ticked shortcuts; with none ticked it asks for a choice. */
	@Test
	public void interceptScreenInstallsTheTickedShortcuts() {
		// Collects each intent given to the install callback, so the test sees exactly what was
		// installed.
		final List<Intent> installed = new ArrayList<Intent>();
		// The callback is a static hook and is set back to null at the end of the test.
		InstallShortcutReceiver.installCallback = new InstallShortcutCallback() {
			public void install(Context c, Intent data) {
				installed.add(data);
			}
		};
		Intent first = new Intent().putExtra(Intent.EXTRA_SHORTCUT_NAME, "First");
		Intent second = new Intent().putExtra(Intent.EXTRA_SHORTCUT_NAME, "Second");
		// Shortcuts are queued in the static holder before the screen starts; the next assert
		// expects the screen to drain the holder when it is created.
		InterceptedShortcutHolder.interceptedIntents.add(first);
		InterceptedShortcutHolder.interceptedIntents.add(second);
		Activity a = Robolectric.buildActivity(InstallShortcutInterceptActivity.class).setup().get();
		assertTrue(InterceptedShortcutHolder.interceptedIntents.isEmpty());

		// With nothing ticked, the restore button keeps the screen open and shows the "choose"
		// toast.
		a.findViewById(R.id.restore_shortcut).performClick();
		assertFalse(a.isFinishing());
		assertEquals(a.getString(R.string.choose_shortcut_icon), ShadowToast.getTextOfLatestToast());

		RecyclerView list = (RecyclerView) a.findViewById(R.id.recyclerView);
		// A RecyclerView has no child rows until it is measured and laid out; the 480 by 800
		// layout gives it room to bind the rows, so getChildAt(1) exists.
		list.measure(0, 0);
		list.layout(0, 0, 480, 800);
		// Ticks the second row; the install check expects it to be the "Second" shortcut.
		list.getChildAt(1).performClick();
		a.findViewById(R.id.restore_shortcut).performClick();
		assertEquals(1, installed.size());
		assertEquals("Second", installed.get(0).getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
		assertTrue(a.isFinishing());
		InstallShortcutReceiver.installCallback = null;
	}
}
