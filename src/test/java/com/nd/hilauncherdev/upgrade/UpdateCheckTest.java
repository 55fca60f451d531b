/*
 * Checks the app's update flow under Robolectric against a LocalDataServer that serves files from
 * stubs/localserver/data. Each test starts the server in setUp and writes the address that start
 * returns into the "server_urls" preference "base" before building any screen. tearDown stops the
 * server after each test. Work that finishes off the main looper is awaited by idling the main
 * looper and sleeping in real time in turn, either through nextStarted or through an inline
 * polling loop.
 */
package com.nd.hilauncherdev.upgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.datamodel.BaseConfig;
import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.settings.AboutSettingsActivity;

import java.io.File;
import java.time.Duration;

import localserver.LocalDataServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Update checks against the local update server, whose answer offers version 1.1. */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {

	private final Context context = RuntimeEnvironment.getApplication();
	/**
	 * JUnit builds a new instance for each test, so each test gets its own server, which setUp
	 * starts and tearDown stops.
	 */
	private final LocalDataServer server = new LocalDataServer(new File("stubs/localserver/data"));

	@Before
	public void setUp() throws Exception {
		// The server is started on port 0, and whatever start returns is stored as the base
		// address; this runs before any activity or loader in the tests is built.
		context.getSharedPreferences("server_urls", 0).edit().putString("base", server.start(0)).commit();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/** Idles the main looper until the app starts an activity; returns its intent. */
	private Intent nextStarted() throws Exception {
		// Runs at most 1000 rounds, each idling 20 ms of looper time and then sleeping 20 ms of
		// real time, so it waits at least about 20 s before giving up and returning null.
		for (int i = 0; i < 1000; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			if (started != null)
				return started;
			// The real sleep gives threads outside the main looper time to run, since idling the
			// looper alone does not advance them.
			Thread.sleep(20);
		}
		return null;
	}

	/** Settings > About > version check: a tip names the new version and the update screen opens. */
	@Test
	public void settingsCheckTellsOfTheNewVersionAndOpensTheOffer() throws Exception {
		AboutSettingsActivity about = Robolectric.buildActivity(AboutSettingsActivity.class).setup().get();
		about.onPreferenceClick(about.findPreference("settings_about_version_upgrade"));
		assertEquals(UpdateVersionActivity.class.getName(), nextStarted().getComponent().getClassName());
		assertEquals(context.getString(R.string.launcher_about_upgrade_popwin_intro, "Launcher", "1.1"),
				ShadowToast.getTextOfLatestToast());
	}

	/** The update screen shows the offered version; Update downloads the APK and opens the installer. */
	@Test
	public void updateButtonDownloadsTheNewLauncherAndOpensTheInstaller() throws Exception {
		// The check runs before the update screen is built, so that screen has an offered version
		// to show.
		UpdateInfoLoader.getInstance().check(context);
		UpdateVersionActivity screen = Robolectric.buildActivity(UpdateVersionActivity.class).setup().get();
		assertEquals("Launcher V1.1", ((TextView) screen.findViewById(R.id.app_name_ver)).getText().toString());
		screen.findViewById(R.id.update_btn).performClick();
		Intent install = nextStarted();
		assertEquals("application/vnd.android.package-archive", install.getType());
		File apk = new File(BaseConfig.DOWNLOAD_DIR, context.getPackageName() + ".apk");
		assertEquals(apk.getPath(), install.getData().getPath());
		assertEquals(new File("stubs/localserver/data/launcher/files/launcher.apk").length(), apk.length());
	}

	/** The launcher checks by itself 25 s after start; the home menu then tells of the new version. */
	@Test
	public void launcherCheckShowsTheNewVersionInTheHomeMenu() throws Exception {
		Launcher launcher = Robolectric.buildActivity(Launcher.class, new Intent().putExtra("from", "test")).setup().get();
		// Moves the looper clock 25 s so the launcher's delayed check runs; the loop after it
		// waits in real time, up to about 20 s, until load returns something.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(25));
		for (int i = 0; i < 1000 && UpdateInfoLoader.getInstance().load(context) == null; i++)
			Thread.sleep(20);
		launcher.showHomeMenu();
		// Two seconds of looper time let the menu's posted work run before update_info is read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		TextView info = (TextView) launcher.findViewById(R.id.update_info);
		assertTrue(info.isShown());
		assertEquals(context.getString(R.string.launcher_about_upgrade_popwin_intro, "Launcher", "1.1"), info.getText().toString());
	}
}
