/*
 * Robolectric tests of the custom-template dialog opened from VarietyTemplatesActivity. Each test
 * opens the dialog by clicking a view picked by its place in the layout, then drives it with
 * synthetic touches and footer clicks found by index. They check whether the dialog still shows,
 * the template count kept by VarietyWidgetManager and the latest toast text.
 */
package com.nd.hilauncherdev.widget.variety;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.dorado.android.launcher91.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CustomTemplateDialogTest {

	/**
	 * Depends on layout order, because the clicked view is the first child of the root's first
	 * child. Idling the main looper runs any work the click posted before ShadowDialog is asked
	 * for the latest dialog.
	 */
	private Dialog openDialog(VarietyTemplatesActivity activity) {
		((ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0).performClick();
		ShadowLooper.idleMainLooper();
		return ShadowDialog.getLatestDialog();
	}

	/**
	 * Buttons are picked by their position in bottom_footer_view. The tests use index 2 for Next
	 * and 3 for Create, so reordering the footer breaks them.
	 */
	private static View footerButton(Dialog dialog, int index) {
		return ((ViewGroup) dialog.findViewById(R.id.bottom_footer_view)).getChildAt(index);
	}

	/**
	 * Down time and event time are both now and metaState is 0. Each call obtains a fresh
	 * MotionEvent and dispatches it straight to the view, not through the window.
	 */
	private static void touch(View view, int action, int x, int y) {
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
	}

	/** A drawn stroke becomes icon places (Next), then a custom template in the grid (Create). */
	@Test
	public void drawnShapeBecomesATemplateInTheGrid() {
		VarietyTemplatesActivity activity = Robolectric.buildActivity(VarietyTemplatesActivity.class).setup().get();
		// Read before the dialog opens, so the last assertion checks that exactly one template was
		// added.
		int before = VarietyWidgetManager.getTemplates().size();
		Dialog dialog = openDialog(activity);
		View overlay = dialog.findViewById(R.id.overlay_view);
		// The stroke is horizontal at y=100 from x=20 to x=280: one DOWN, thirteen MOVEs at x =
		// 40, 60, …, 280, then an UP at the last point.
		touch(overlay, MotionEvent.ACTION_DOWN, 20, 100);
		for (int x = 40; x <= 280; x += 20) {
			touch(overlay, MotionEvent.ACTION_MOVE, x, 100);
		}
		touch(overlay, MotionEvent.ACTION_UP, 280, 100);
		assertEquals(View.VISIBLE, footerButton(dialog, 2).getVisibility());
		footerButton(dialog, 2).performClick();
		assertEquals(View.VISIBLE, dialog.findViewById(R.id.display_view).getVisibility());
		footerButton(dialog, 3).performClick();

		assertFalse(dialog.isShowing());
		assertEquals(before + 1, VarietyWidgetManager.getTemplates().size());
	}

	/** With no icon placed, Create only says so and the dialog stays. */
	@Test
	public void createWithoutIconsWarns() {
		Dialog dialog = openDialog(Robolectric.buildActivity(VarietyTemplatesActivity.class).setup().get());
		footerButton(dialog, 3).performClick();
		assertTrue(dialog.isShowing());
		assertEquals(dialog.getContext().getString(R.string.scene_custom_desc_no_icon), ShadowToast.getTextOfLatestToast());
	}
}
