/*
 * Drags a desktop icon onto the delete zone in a Robolectric-built launcher. It then checks that
 * confirming the dialog removes the icon from the screen and its row from the favorites table.
 * Every touch is dispatched to the decor view, so the launcher's own dispatch decides where the
 * gesture lands.
 */
package com.nd.hilauncherdev.launcher.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.launcher.config.db.LauncherDatabaseHelper;
import com.nd.hilauncherdev.launcher.info.ItemInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class DeleteZoneTest {

	/**
	 * Sends one event at the centre of at in window coordinates; a 100×50 view at (20, 40) is hit
	 * at (70, 65). Every call passes the same downTime, which makes the events read as one
	 * gesture.
	 */
	private static void touch(View root, int action, View at, long downTime) {
		int[] xy = new int[2];
		at.getLocationInWindow(xy);
		root.dispatchTouchEvent(MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action,
				xy[0] + at.getWidth() / 2f, xy[1] + at.getHeight() / 2f, 0));
	}

	/** An icon dragged from the screen onto the delete zone is removed, after the deleter's dialog, from the screen and the database. */
	@Test
	public void iconDroppedOnDeleteZoneIsDeletedAfterConfirming() {
		Launcher launcher = Robolectric.buildActivity(Launcher.class, new Intent().putExtra("from", "test")).setup().get();
		View root = launcher.getWindow().getDecorView();
		// The first child of the current screen is taken as the icon, and its tag gives the
		// database id checked at the end.
		CellLayout screen = launcher.getWorkspace().getCurrentCellLayout();
		View icon = screen.getChildAt(0);
		ItemInfo info = (ItemInfo) icon.getTag();
		long down = SystemClock.uptimeMillis();
		touch(root, MotionEvent.ACTION_DOWN, icon, down);
		// Advancing the main looper by one second runs callbacks the press posted with a delay;
		// only after that is the zone expected to be visible.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		View zone = launcher.findViewById(R.id.launcher_delete_zone);
		assertEquals(View.VISIBLE, zone.getVisibility());
		touch(root, MotionEvent.ACTION_MOVE, zone, down);
		touch(root, MotionEvent.ACTION_MOVE, zone, down);
		touch(root, MotionEvent.ACTION_UP, zone, down);

		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("Delete " + ((TextView) icon).getText() + "?", shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs work that the confirm click posted, before the view and the row are checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(icon.getParent());
		Cursor c = LauncherDatabaseHelper.getInstance(launcher).getReadableDatabase().rawQuery(
				"SELECT _id FROM favorites WHERE _id = ?", new String[] { String.valueOf(info.id) });
		assertFalse(c.moveToFirst());
		c.close();
	}
}
