/*
 * Covers the first-run guides: the set-default prompt, the old readme, the readme pager, the theme
 * choice page, the personality guide and the setup wizard. Tests that need network data start a
 * local server over the stub data files and store its base address in the server_urls preferences
 * before building any screen, and the server is stopped after each test. Results that arrive from
 * background work are awaited by idling the main looper between real sleeps until a text appears.
 */
package com.nd.hilauncherdev.readme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.datamodel.LauncherHolder;
import com.nd.hilauncherdev.framework.view.commonsliding.data.SlidingItemSourceAdapter;
import com.nd.hilauncherdev.readme.boot.BootSetDefaultLauncherActivity;
import com.nd.hilauncherdev.readme.personality.PersonalityGuideActivity;
import com.nd.hilauncherdev.readme.v6readme.ReadMeThemeChooseView;
import com.nd.hilauncherdev.readme.v6readme.ReadMeWizardAvtivity;
import com.nd.hilauncherdev.theme.db.ThemeDownloadDao;
import com.nd.hilauncherdev.webconnect.downloadmanage.constant.DownloadManageConstants;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;

import localserver.LocalDataServer;

@RunWith(RobolectricTestRunner.class)
public class ReadMeTest {

	private final Context context = RuntimeEnvironment.getApplication();
	/**
	 * Set only by tests that call startServer, so the after-test stop checks for null.
	 */
	private LocalDataServer server;

	private void startServer() throws Exception {
		server = new LocalDataServer(new File("stubs/localserver/data"));
		// The address is stored before any screen is built so that the screen's requests go to
		// this server.
		context.getSharedPreferences("server_urls", 0).edit().putString("base", server.start(0)).commit();
	}

	@After
	public void stopServer() {
		if (server != null)
			server.stop();
	}

	/** Idles the main looper until the view shows the text, for up to 5 s. */
	private static void waitForText(TextView view, String text) throws Exception {
		// 500 tries of 20 ms looper time plus 30 ms real time; it returns quietly when time runs
		// out, so callers assert the text themselves.
		for (int i = 0; i < 500 && !text.equals(view.getText().toString()); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			Thread.sleep(30);
		}
	}

	@Test
	public void setDefaultPromptRecordsItsShowingAndOpensTheHomeChooser() {
		Intent intent = new Intent(context, BootSetDefaultLauncherActivity.class)
				.putExtra("setDefultLauncher", BootSetDefaultLauncherActivity.firstTag);
		BootSetDefaultLauncherActivity activity = Robolectric.buildActivity(BootSetDefaultLauncherActivity.class, intent)
				.setup().get();
		// Showing the first-time prompt records that it was shown in the app_settings preferences.
		assertTrue(context.getSharedPreferences("app_settings", Context.MODE_PRIVATE)
				.getBoolean("default_launcher_first_shown", false));

		activity.findViewById(R.id.performBtn).performClick();
		// The perform button opens the system Home settings and closes the prompt.
		assertEquals(Settings.ACTION_HOME_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void oldReadmeClosesOnItsCloseBroadcast() {
		ReadMeNewActivity activity = Robolectric.buildActivity(ReadMeNewActivity.class).setup().get();
		// Idling delivers the close broadcast to the running readme, which must then finish.
		context.sendBroadcast(new Intent(ReadMeNewActivity.CLOSE_ACTION));
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void readmePagerShowsThreePagesAndFollowsThePluginDownload() {
		// The pager only needs an activity context, so a bare, set-up Activity is used.
		ReadMeSlidingView pager = new ReadMeSlidingView(Robolectric.buildActivity(Activity.class).setup().get());
		// One source item listing entries 0, 1 and 2 makes three pages, the first holding the
		// new-user view.
		pager.setList(Arrays.asList(new SlidingItemSourceAdapter(0, 0, 1, 1, Arrays.asList(0, 1, 2))));
		assertEquals(3, pager.getChildCount());
		assertTrue(((ViewGroup) pager.getChildAt(0)).getChildAt(0) instanceof NewUserViewFirst);

		// A download-state broadcast for the pager's plugin id with 512 of 2048 done must turn the
		// size text into 512/2048.
		context.sendBroadcast(new Intent(DownloadManageConstants.ACTION_DOWNLOAD_STATE)
				.putExtra("identification", ReadMeSlidingView.WORLD_CUP_ID).putExtra("state", 0)
				.putExtra("progress", 25).putExtra("downloadSize", "512").putExtra("totalSize", "2048"));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("512/2048", ((TextView) pager.findViewById(R.id.themeSize)).getText().toString());
		pager.release();
	}

	@Test
	public void themeChoicePageStartsTheRecommendedThemeDownload() throws Exception {
		startServer();
		ReadMeThemeChooseView page = new ReadMeThemeChooseView(Robolectric.buildActivity(Activity.class).setup().get());
		// The first tap opens the state area for theme 6000.
		page.findViewById(R.id.theme_6000_layout).performClick();
		assertEquals(View.VISIBLE, page.findViewById(R.id.theme_6000_state_layout).getVisibility());
		Thread.sleep(150); // taps within 100 ms of the last one are ignored
		page.findViewById(R.id.theme_6000_state_img).performClick();
		// The second tap, made after the 100 ms guard, must show the start-download toast.
		assertEquals(context.getString(R.string.txt_start_download_theme), ShadowToast.getTextOfLatestToast());
	}

	/** The theme choice page, taken off the screen and shown again, still follows the download and can be taken off again. */
	@Test
	public void themeChoicePageShownAgainFollowsTheDownload() {
		// Content root of a bare activity, so the page can be attached and detached by hand.
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		ViewGroup root = (ViewGroup) activity.findViewById(android.R.id.content);
		ReadMeThemeChooseView page = new ReadMeThemeChooseView(activity);
		root.addView(page);
		root.removeView(page);
		root.addView(page);
		// Progress 40 for id 5892 must make the page's progress bar visible.
		context.sendBroadcast(new Intent(DownloadManageConstants.ACTION_DOWNLOAD_STATE)
				.putExtra("identification", "5892").putExtra("state", 0).putExtra("progress", 40));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, page.findViewById(R.id.theme_6000_state_progress).getVisibility());
		root.removeView(page);
	}

	@Test
	public void personalityGuideOffersTheThemeAndReportsAFailedDownload() {
		PersonalityGuideActivity activity = Robolectric.buildActivity(PersonalityGuideActivity.class).setup().get();
		ViewGroup pages = (ViewGroup) activity.findViewById(R.id.personality_guide_slidingview);
		// The guide is built with two pages, the first offering Download.
		assertEquals(2, pages.getChildCount());
		TextView button = (TextView) pages.getChildAt(0).findViewById(R.id.personality_guide_item_text);
		assertEquals(context.getString(R.string.common_button_download), button.getText().toString());

		// An install-failed reply must show the download-failed toast.
		context.sendBroadcast(new Intent("nd.pandahome.response.theme.apt.install.fail"));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(context.getString(R.string.common_download_failed), ShadowToast.getTextOfLatestToast());
	}

	/** Another theme's install reply does not make the guide's button apply that theme. */
	@Test
	public void personalityGuideIgnoresAnotherThemesInstall() {
		PersonalityGuideActivity activity = Robolectric.buildActivity(PersonalityGuideActivity.class).setup().get();
		ViewGroup pages = (ViewGroup) activity.findViewById(R.id.personality_guide_slidingview);
		// An install reply for server theme 5000 and local theme red_rock, not the guide's theme.
		context.sendBroadcast(new Intent("nd.pandahome.response.theme.apt.install")
				.putExtra("serverThemeID", "5000").putExtra("themeid", "red_rock"));
		shadowOf(Looper.getMainLooper()).idle();
		pages.getChildAt(0).findViewById(R.id.personality_guide_item_text).performClick();
		// No dialog means the tap did not go on to apply the other theme.
		assertNull(ShadowDialog.getLatestDialog());
	}

	/** The wizard's second page offers the app the recommend server names. */
	@Test
	public void wizardOffersTheServersRecommendedApp() throws Exception {
		startServer();
		ReadMeWizardAvtivity wizard = Robolectric.buildActivity(ReadMeWizardAvtivity.class).setup().get();
		TextView name = (TextView) wizard.findViewById(R.id.readme_app_name);
		waitForText(name, "Notes Plus");
		assertEquals("Notes Plus", name.getText().toString());
		// Once the name has come from the server, its download button must be shown.
		assertEquals(View.VISIBLE, wizard.findViewById(R.id.readme_download).getVisibility());
	}

	/** The guide's Download button downloads theme 4800 from the server, the launcher installs it, and it offers Apply. */
	@Test
	public void personalityGuideFollowsTheServersThemeDownload() throws Exception {
		startServer();
		PersonalityGuideActivity activity = Robolectric.buildActivity(PersonalityGuideActivity.class).setup().get();
		ViewGroup pages = (ViewGroup) activity.findViewById(R.id.personality_guide_slidingview);
		TextView button = (TextView) pages.getChildAt(0).findViewById(R.id.personality_guide_item_text);
		String download = context.getString(R.string.common_button_download);
		// Taps up to 500 times, 30 ms of real time and 20 ms of looper time apart, until the label
		// stops reading Download.
		for (int i = 0; i < 500 && download.equals(button.getText().toString()); i++) {
			button.performClick(); // does nothing until the theme's details have come
			Thread.sleep(30);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
		}
		// Then waits up to 5 s more for the Apply label.
		waitForText(button, context.getString(R.string.common_button_apply));
		assertEquals(context.getString(R.string.common_button_apply), button.getText().toString());
		// Server theme 4800 must be stored against local id blue_lagoon, with its theme.properties
		// file present in that theme's folder.
		assertEquals("blue_lagoon", ThemeDownloadDao.getInstance(context).getLocalThemeId("4800"));
		assertTrue(new File(LauncherHolder.THEME_DIR + "blue_lagoon/theme.properties").exists());
	}
}
