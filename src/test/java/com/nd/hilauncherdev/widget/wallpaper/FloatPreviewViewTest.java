/*
 * Robolectric tests of the wallpaper bar that a launcher widget, built from info 2025, opens on
 * click. The first test writes a PNG into the save dir, records it as used through
 * WallpaperRepository and sets a current path. It then clicks that wallpaper's tile and checks the
 * started service intent and the current and previous paths in AppSettings and WallpaperWidget1x1.
 * The second test checks how Back behaves after the bar has closed.
 */
package com.nd.hilauncherdev.widget.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.kitset.config.AppSettings;
import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.launcher.LauncherWidgetHelper;
import com.nd.hilauncherdev.launcher.Workspace;
import com.nd.hilauncherdev.myphone.mywallpaper.util.WallpaperDirectory;
import com.nd.hilauncherdev.myphone.wallpaper.model.WallpaperInfo;
import com.nd.hilauncherdev.wallpaper.WallpaperChangeService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class FloatPreviewViewTest {

	/** The 1x1 widget opens the wallpaper bar; a saved wallpaper's tile applies it through WallpaperChangeService. */
	@Test
	public void tileAppliesItsWallpaper() throws Exception {
		Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
		File saved = new File(WallpaperDirectory.getSaveDir(), "a.png");
		FileOutputStream out = new FileOutputStream(saved);
		// A real 4x4 PNG file is written so the saved wallpaper exists on disk; PNG is lossless,
		// so the quality of 100 is ignored.
		Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		new WallpaperRepository().markUsed(launcher, new WallpaperInfo(saved.getPath()));
		// Set after markUsed so the final assertions can show that applying the tile moved exactly
		// this value into the previous slot.
		AppSettings.getInstance().setCurrentWallpaperPath("/old.png");

		LauncherWidgetHelper.createWidgetView(LauncherWidgetHelper.createWidgetInfo(2025), launcher).performClick();
		// Runs the main-looper work queued by the click before the sliding view is looked up.
		ShadowLooper.idleMainLooper();
		ViewGroup strip = (ViewGroup) ((ViewGroup) launcher.findViewById(R.id.wallpaper_sliding_view)).getChildAt(0);
		// current, the saved one, the new-wallpaper tile and "more"
		assertEquals(4, strip.getChildCount());
		// Index 1 is the saved wallpaper, by the tile order listed above.
		strip.getChildAt(1).performClick();

		Intent service = shadowOf(launcher).getNextStartedService();
		assertEquals(WallpaperChangeService.class.getName(), service.getComponent().getClassName());
		// With a default of 0, a missing command extra fails the test instead of matching by
		// chance.
		assertEquals(2, service.getIntExtra("command", 0));
		assertEquals(saved.getPath(), service.getStringExtra("path"));
		assertEquals(saved.getPath(), AppSettings.getInstance().getCurrentWallpaperPath());
		assertEquals("/old.png", AppSettings.getInstance().getPreviousWallpaperPath());
		assertEquals("/old.png", WallpaperWidget1x1.previousWallpaperPath);
	}

	/** Once the wallpaper bar is closed, Back takes the home screen to its default screen again. */
	@Test
	public void backAfterTheBarClosedGoesToTheDefaultScreen() {
		Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
		LauncherWidgetHelper.createWidgetView(LauncherWidgetHelper.createWidgetInfo(2025), launcher).performClick();
		ShadowLooper.idleMainLooper();
		// The first Back is spent closing the bar; only the second Back, sent after the screen
		// switch below, is checked.
		launcher.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Workspace workspace = launcher.getWorkspace();
		// Picks a screen other than the default: 1 when the default is 0, otherwise 0. The final
		// check therefore cannot pass unless the second Back changes screens.
		workspace.setCurrentScreen(workspace.getDefaultScreen() == 0 ? 1 : 0);
		launcher.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(workspace.getDefaultScreen(), workspace.getCurrentScreen());
	}
}
