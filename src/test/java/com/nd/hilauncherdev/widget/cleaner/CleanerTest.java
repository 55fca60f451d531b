/*
 * Exercises the memory cleaner's home widget, bubble tip, third-launcher card, result windows,
 * flash animation and tip action under Robolectric. Memory is faked through the shadow
 * ActivityManager's MemoryInfo, given in MB and shifted into bytes. Time moves only when the main
 * looper is idled. Tests that need the widget write a favorites row and then build a second
 * launcher, which loads that row. The last test installs FreeingActivityManager, so killing
 * background processes raises the reported free memory.
 */
package com.nd.hilauncherdev.widget.cleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.framework.view.bubble.LauncherBubbleView;
import com.nd.hilauncherdev.kitset.config.AppSettings;
import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.launcher.config.db.LauncherDatabaseHelper;
import com.nd.hilauncherdev.widget.clean.CleanResultTipAction;
import com.nd.hilauncherdev.widget.cleaner.anim.CleanerFlashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.lang.ref.WeakReference;
import java.time.Duration;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class CleanerTest {

	private final Context context = RuntimeEnvironment.getApplication();

	/**
	 * Shifting left by 20 bits turns MB into bytes: memory(4000, 1000) sets 4000<<20 total and
	 * 1000<<20 free, which is 3000 of 4000 MB used, or 75%.
	 */
	private void memory(long totalMb, long freeMb) {
		ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
		info.totalMem = totalMb << 20;
		info.availMem = freeMb << 20;
		shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(info);
	}

	private static void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/** Starts the launcher with the 1x1 cleaner (item type 2024) in the first cell of the current screen. */
	private Launcher launcherWithCleaner() {
		// This first launcher only creates the database and supplies the current screen number;
		// the row goes straight into the favorites table.
		Launcher first = Robolectric.buildActivity(Launcher.class).setup().get();
		ContentValues row = new ContentValues();
		row.put("container", -100);
		row.put("screen", first.getWorkspace().getCurrentScreen());
		row.put("cellX", 0);
		row.put("cellY", 0);
		row.put("spanX", 1);
		row.put("spanY", 1);
		row.put("itemType", 2024);
		row.put("iconResource", "widget_memory_clean_1x1");
		LauncherDatabaseHelper.getInstance(first).getWritableDatabase().insert("favorites", null, row);
		// A new launcher reads the favorites table again and places the cleaner from the row
		// written above.
		return Robolectric.buildActivity(Launcher.class).setup().get();
	}

	private static CleanerWidget1x1 cleaner(Launcher launcher) {
		// Only the direct children of the current cell layout are searched, so the widget must sit
		// at top level there.
		ViewGroup screen = launcher.getWorkspace().getCurrentCellLayout();
		for (int i = 0; i < screen.getChildCount(); i++) {
			if (screen.getChildAt(i) instanceof CleanerWidget1x1) {
				return (CleanerWidget1x1) screen.getChildAt(i);
			}
		}
		throw new AssertionError("no cleaner widget");
	}

	/** The home-screen cleaner shows the used percent; a tap cleans and floats the result, which closes after 7 s. */
	@Test
	public void cleanerWidgetTapFloatsResult() {
		memory(4000, 1000);
		CleanerWidget1x1 widget = cleaner(launcherWithCleaner());
		assertEquals("75%", ((TextView) widget.findViewById(R.id.percent)).getText().toString());

		widget.performClick();
		// 3.5 s of looper time lets the clean run and the result dialog show.
		idle(3500);
		android.app.Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals(context.getString(R.string.onekey_cleaner_best_tip),
				((TextView) dialog.findViewById(R.id.view_onkeycleaner_result_result_best)).getText().toString());
		// Advancing by the controller's own dismiss delay is enough to close the dialog.
		idle(CleanerFloatController.DEFAULT_DISMISS_MS);
		assertFalse(dialog.isShowing());
	}

	/** The cleaner bubble shows over the widget once per interval. */
	@Test
	public void bubbleTipShowsOverCleanerOncePerInterval() {
		Launcher launcher = launcherWithCleaner();
		CleanerBubbleHelper.showBubbleTip(new WeakReference<Launcher>(launcher));
		LauncherBubbleView bubble = null;
		// Keeps the last LauncherBubbleView among launcherLayout's direct children; bubble stays
		// null if none was added.
		for (int i = 0; i < launcher.launcherLayout.getChildCount(); i++) {
			if (launcher.launcherLayout.getChildAt(i) instanceof LauncherBubbleView) {
				bubble = (LauncherBubbleView) launcher.launcherLayout.getChildAt(i);
			}
		}
		assertTrue(java.util.Arrays.asList(context.getResources().getStringArray(R.array.cleaner_widget_bubble_tip_array))
				.contains(bubble.getText().toString()));
		// The show time is kept in AppSettings; a second call inside the interval leaves it
		// unchanged.
		long shownAt = AppSettings.getInstance().getLastCleanerBubbleTime();
		assertTrue(shownAt > 0);

		CleanerBubbleHelper.showBubbleTip(new WeakReference<Launcher>(launcher));
		assertEquals(shownAt, AppSettings.getInstance().getLastCleanerBubbleTime());
		// After 7 s of looper time the bubble has been taken off its parent.
		idle(7000);
		assertEquals(null, bubble.getParent());
	}

	/** The card a third-party launcher opens cleans at once and shows the used percent; nothing freed gives the toast. */
	@Test
	public void thirdLauncherCardCleansAndShowsPercent() {
		memory(4000, 1000);
		Intent intent = new Intent(context, CleanMemoryForThirdLauncherActivity.class);
		intent.setSourceBounds(new Rect(0, 0, 10, 10));
		Activity activity = Robolectric.buildActivity(CleanMemoryForThirdLauncherActivity.class, intent).setup().get();
		// The card is read from the views the shadow window manager holds, taking the first one.
		View card = ((ShadowWindowManagerImpl) Shadow.extract(activity.getWindowManager())).getViews().get(0);
		idle(2000);
		// The card's percent has no "%" sign, unlike the home widget's "75%", though both use
		// memory(4000, 1000).
		assertEquals("75", ((TextView) card.findViewById(R.id.percent)).getText().toString());
		// No shadow changes free memory in this test, so the clean frees nothing and the
		// nomore_release toast shows.
		assertEquals(context.getString(R.string.nomore_release), ShadowToast.getTextOfLatestToast());

		card.findViewById(R.id.clean_advance).performClick();
		Intent flash = shadowOf(activity).getNextStartedActivity();
		assertEquals(CleanerFlashActivity.class.getName(), flash.getComponent().getClassName());
		// Because nothing was freed, the flash screen's "memory" extra is 0.
		assertEquals(0, flash.getIntExtra("memory", -1));
		assertTrue(activity.isFinishing());
	}

	/** The push result shows the memory the cleaner saved so far and closes by itself. */
	@Test
	public void pushResultShowsSavedMemoryThenCloses() {
		shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		// 30 is added to the stored total and shown formatted as "30.0MB".
		AppSettings.getInstance().addAccumulatedSavedMemory(30);
		Activity activity = Robolectric.buildActivity(PushNotifCleanerResultActivity.class).setup().get();
		TextView release = (TextView) activity.findViewById(R.id.view_onkeycleaner_result_result_release);
		assertEquals(context.getString(R.string.onekey_cleaner_release_tip, "30.0MB"), release.getText().toString());
		assertEquals(View.GONE, activity.findViewById(R.id.view_onkeyclearner_result_advance).getVisibility());
		idle(CleanerFloatController.DEFAULT_DISMISS_MS);
		assertTrue(activity.isFinishing());
	}

	/** The clean animation rolls the freed memory up, then tells the app and closes. */
	@Test
	public void flashAnimationEndsWithExitBroadcast() {
		Intent intent = new Intent(context, CleanerFlashActivity.class).putExtra("memory", 2048);
		Activity activity = Robolectric.buildActivity(CleanerFlashActivity.class, intent).setup().get();
		// 3 s of looper time carries the animation to its end.
		idle(3000);
		assertTrue(activity.isFinishing());
		// The exit action must be the first broadcast sent in this test.
		Intent exit = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
		assertEquals(CleanerFlashActivity.EXIT_ACTION, exit.getAction());
		assertEquals(context.getPackageName(), exit.getStringExtra("packName"));
	}

	/** A clean that freed 1000 MB draws its rolling result. */
	@Test
	public void flashAnimationDrawsAThousandMegabytes() {
		Intent intent = new Intent(context, CleanerFlashActivity.class).putExtra("memory", 1000);
		View screen = Robolectric.buildActivity(CleanerFlashActivity.class, intent).setup().get().getWindow().getDecorView();
		idle(500);
		// Draws one full frame at screen size after 500 ms; the test passes when drawing a
		// four-digit amount throws nothing.
		screen.draw(new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888)));
	}

	/** The router action cleans and answers with a clean tip. */
	@Test
	public void cleanTipActionAnswersWithTip() {
		memory(2000, 500);
		// The raw HashMap is an empty parameter map.
		String tip = new CleanResultTipAction().invoke(context, new HashMap());
		boolean known = false;
		for (String t : context.getResources().getStringArray(R.array.cleaner_widget_clean_result_tip_array)) {
			// The tip must equal one of the array's templates filled with "1%".
			known |= String.format(t, "1%").equals(tip);
		}
		assertTrue(tip, known);
	}

	/** The system frees memory when the cleaner ends the background apps. */
	@Implements(ActivityManager.class)
	public static class FreeingActivityManager extends ShadowActivityManager {
		/**
		 * Replaces killBackgroundProcesses, so each kill sets free memory to 900 of 2000 MB.
		 */
		@Implementation
		protected void killBackgroundProcesses(String packageName) {
			ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
			info.totalMem = 2000L << 20;
			info.availMem = 900L << 20;
			setMemoryInfo(info);
		}
	}

	/** A clean that frees 400 MB tells the amount in MB, then the used percent. */
	@Test
	@Config(shadows = FreeingActivityManager.class)
	public void cleanTipTellsTheFreedMegabytes() {
		memory(2000, 500);
		ActivityManager.RunningAppProcessInfo app = new ActivityManager.RunningAppProcessInfo("com.example.idle", 1, new String[] { "com.example.idle" });
		// One process of cached importance gives the cleaner a background app to kill.
		app.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
		shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(java.util.Collections.singletonList(app));
		String tip = new CleanResultTipAction().invoke(context, new HashMap());
		// memory(2000, 500) starts with 500 MB free and the shadowed kill raises that to 900 MB,
		// so 400 MB are freed. The tip must start with the release text for "400MB" followed by a
		// comma.
		assertTrue(tip, tip.startsWith(context.getString(R.string.onekey_cleaner_release_tip, "400MB") + ","));
	}
}
