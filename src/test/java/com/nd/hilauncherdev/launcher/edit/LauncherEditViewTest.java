/*
 * Robolectric tests of the launcher's edit panel, opened from the home menu's Quick beautify item,
 * and of the crop screen it leads to. quickBeautify() starts a Launcher and opens the panel,
 * openFilterPage() moves it to the wallpaper filter cells, and cell() finds a cell by its caption
 * across the panel's pages. After each step, idle() advances the main looper's clock so that
 * posted work runs before the next step looks at the views. Tests read LauncherEditView fields
 * such as addTab, slidingView and widgetTab directly.
 */
package com.nd.hilauncherdev.launcher.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.kitset.crop.CropImageActivity;
import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.launcher.edit.data.item.EditItemInfo;
import com.nd.hilauncherdev.settings.SettingsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.FileOutputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LauncherEditViewTest {

	/**
	 * Runs the main-looper tasks due within ms of simulated time, and no real time passes.
	 */
	private static void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/** The launcher with its edit panel opened by the home menu's Quick beautify (themes and wallpapers). */
	private static Launcher quickBeautify() {
		Launcher launcher = Robolectric.buildActivity(Launcher.class, new Intent().putExtra("from", "test")).setup().get();
		launcher.showHomeMenu();
		idle(1000);
		launcher.findViewById(R.id.item_quick_beautify).performClick();
		idle(1000);
		return launcher;
	}

	/** Wallpaper tab, then its "Wallpaper filter" cell. */
	private static LauncherEditView openFilterPage(Launcher launcher) {
		LauncherEditView edit = launcher.editView;
		((View) edit.addTab.getParent()).performClick();
		idle(500);
		// The filter cell is found by its string resource, not by a fixed text.
		cell(edit.slidingView, launcher.getString(R.string.launcher_edit_wallpaper_filter)).performClick();
		idle(500);
		return edit;
	}

	/**
	 * Walks each page of the sliding view and each cell on it, matching the caption in the cell's
	 * item_text_view, so every cell must have one. When no caption matches, an AssertionError
	 * names the cell that was looked for.
	 */
	private static View cell(ViewGroup pages, String title) {
		for (int p = 0; p < pages.getChildCount(); p++) {
			ViewGroup page = (ViewGroup) pages.getChildAt(p);
			for (int i = 0; i < page.getChildCount(); i++) {
				if (title.equals(((TextView) page.getChildAt(i).findViewById(R.id.item_text_view)).getText().toString()))
					return page.getChildAt(i);
			}
		}
		throw new AssertionError("no cell " + title);
	}

	/**
	 * Sends a full BACK press, down then up, then idles a second so the work the key posted runs.
	 */
	private static void back(Launcher launcher) {
		launcher.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		launcher.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		idle(1000);
	}

	/** With the panel open on themes, the edit menu's Effect (long press in edit mode) switches it to the effect tabs. */
	@Test
	public void editMenuChoiceSwitchesTheOpenPanel() {
		Launcher launcher = quickBeautify();
		// Long press on the empty bottom-right cell, in edit mode: the edit menu.
		View screen = launcher.getWorkspace().getCurrentCellLayout();
		// Two pixels in from the bottom-right corner of the current screen.
		int x = screen.getWidth() - 2, y = screen.getHeight() - 2;
		long now = SystemClock.uptimeMillis();
		screen.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		// Holding the press for the long-press timeout lets the posted long-press check fire
		// before the UP comes.
		idle(ViewConfiguration.getLongPressTimeout());
		screen.dispatchTouchEvent(MotionEvent.obtain(now, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
		idle(500);
		// The edit menu's Effect item is touched on its icon view, with a down and an up at (1, 1)
		// inside it.
		View effect = launcher.findViewById(R.id.item_change_effect).findViewById(R.id.iv_icon);
		effect.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
		effect.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
		idle(1000);
		assertEquals(launcher.getString(R.string.launcher_edit_tab_particle_effect), launcher.editView.widgetTab.getText().toString());
		assertEquals(View.VISIBLE, launcher.findViewById(R.id.launcher_edit_third_tab).getVisibility());
	}

	/** BACK on the filter page closes the panel; the next BACK leaves edit mode. */
	@Test
	public void backLeavesEditModeAfterTheFilterPage() {
		Launcher launcher = quickBeautify();
		LauncherEditView edit = openFilterPage(launcher);
		// The filter page shows its top layout. BACK hides the whole panel, and only the second
		// BACK ends edit mode.
		assertEquals(View.VISIBLE, edit.getWidgetTopLayout().getVisibility());
		back(launcher);
		assertEquals(View.GONE, edit.getVisibility());
		back(launcher);
		assertFalse(launcher.getWorkspace().isOnEditMode());
	}

	/**
	 * A filter page cell opens the wallpaper on the crop screen; Gray picked on its filter strip and applied
	 * turns the wallpaper gray, and the launcher keeps the filter.
	 */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void filterPickedOnTheCropScreenIsAppliedToTheWallpaper() throws Exception {
		// Marks external storage as mounted before the picture file is written into the external
		// cache dir.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// The whole picture of a wallpaper set earlier, kept by the crop screen for later edits.
		Bitmap red = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
		// A solid picture with channels 200, 40 and 40, which the gray check below would fail.
		red.eraseColor(Color.rgb(200, 40, 40));
		// Written under the file name CropImageActivity uses for the kept wallpaper.
		FileOutputStream out = new FileOutputStream(RuntimeEnvironment.getApplication().getExternalCacheDir() + "/" + CropImageActivity.TEMP_WALLPAPER_FILE_NAME);
		red.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();

		Launcher launcher = quickBeautify();
		// Choosing Sepia stores the filter "sepia" at once and starts the crop screen.
		cell(openFilterPage(launcher).slidingView, "Sepia").performClick();
		idle(100);
		assertEquals("sepia", SettingsManager.getInstance().getWallpaperFilterPath());
		// Robolectric only records the started intent, so the crop activity is built here from
		// that intent.
		Activity crop = Robolectric.buildActivity(CropImageActivity.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
		idle(500);

		ViewGroup strip = (ViewGroup) crop.findViewById(R.id.filter_edit_view);
		ViewGroup page = (ViewGroup) strip.getChildAt(0);
		for (int i = 0; i < page.getChildCount(); i++) {
			// Each cell on the strip carries an EditItemInfo tag, and only the one named gray is
			// clicked.
			if ("gray".equals(((EditItemInfo) page.getChildAt(i).getTag()).name))
				page.getChildAt(i).performClick();
		}
		crop.findViewById(R.id.wallpaper_apply).performClick();
		WallpaperManager wm = WallpaperManager.getInstance(crop);
		// Polls up to 200 times for the system wallpaper bitmap. Each round sleeps 20 ms of real
		// time for other threads and idles 20 ms of looper time, so the wait lasts up to about 4
		// s.
		for (int i = 0; i < 200 && shadowOf(wm).getBitmap(WallpaperManager.FLAG_SYSTEM) == null; i++) {
			Thread.sleep(20);
			idle(20);
		}
		Bitmap wallpaper = shadowOf(wm).getBitmap(WallpaperManager.FLAG_SYSTEM);
		int px = wallpaper.getPixel(wallpaper.getWidth() / 2, wallpaper.getHeight() / 2);
		// Gray means that red and green, and green and blue, each differ by less than 4 at the
		// center pixel. The 200/40/40 source differs by 160, so an unfiltered wallpaper fails, and
		// the message shows the pixel in hex.
		assertTrue(Integer.toHexString(px), Math.abs(Color.red(px) - Color.green(px)) < 4 && Math.abs(Color.green(px) - Color.blue(px)) < 4);
		// The filter applied on the crop screen replaces "sepia" as the stored filter.
		assertEquals("gray", SettingsManager.getInstance().getWallpaperFilterPath());
	}
}
