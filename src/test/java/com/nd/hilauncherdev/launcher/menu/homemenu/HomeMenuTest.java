package com.nd.hilauncherdev.launcher.menu.homemenu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.SeekBar;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.kitset.systemtoggler.SystemToggleUtils;
import com.nd.hilauncherdev.launcher.Launcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class HomeMenuTest {

	private static Launcher launcher() {
		return Robolectric.buildActivity(Launcher.class, new Intent().putExtra("from", "test")).setup().get();
	}

	/** A long press on the bottom-right cell of the current screen, which the default layout leaves empty. */
	private static void longPressEmptyCell(Launcher launcher) {
		View screen = launcher.getWorkspace().getCurrentCellLayout();
		long now = SystemClock.uptimeMillis();
		screen.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, screen.getWidth() - 2, screen.getHeight() - 2, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout()));
		screen.dispatchTouchEvent(MotionEvent.obtain(now, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, screen.getWidth() - 2, screen.getHeight() - 2, 0));
	}

	/** Long press on an empty cell opens the home menu, BACK closes it, and the next long press opens it again. */
	@Test
	public void backClosesTheHomeMenuAndALongPressOpensItAgain() {
		Launcher launcher = launcher();
		longPressEmptyCell(launcher);
		View menu = launcher.findViewById(R.id.launcher_home_menu);
		assertEquals(View.VISIBLE, menu.getVisibility());

		// BACK comes while the menu's items are still to be revealed.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		launcher.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(View.GONE, menu.getVisibility());

		longPressEmptyCell(launcher);
		assertEquals(View.VISIBLE, menu.getVisibility());
	}

	/** While the home menu is shown, brightness set to full by another toggle moves its bar to full. */
	@Test
	public void homeMenuBarFollowsTheBrightnessSetting() {
		Launcher launcher = launcher();
		launcher.showHomeMenu();
		SystemToggleUtils.setBrightness(launcher, 255);
		assertEquals(255, ((SeekBar) launcher.findViewById(R.id.brightness_seekbar)).getProgress());
	}
}
