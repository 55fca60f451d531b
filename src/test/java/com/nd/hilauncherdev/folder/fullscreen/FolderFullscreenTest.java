/*
 * Robolectric tests of the full-screen folder view. One test opens the Tools folder from the
 * workspace, checks its name and first page, renames it in place, checks the new title on the icon
 * and in the favorites table, and closes it with back. The other expects an empty folder to stay
 * closed. The fake clock is advanced with idle so the animations and posted tasks finish before
 * each check.
 */
package com.nd.hilauncherdev.folder.fullscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.launcher.config.db.LauncherDatabaseHelper;
import com.nd.hilauncherdev.launcher.info.FolderInfo;
import com.nd.hilauncherdev.launcher.view.icon.ui.folder.FolderIconTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class FolderFullscreenTest {

	/**
	 * Depth-first search for the folder icon with the given label; null when none matches.
	 */
	private static FolderIconTextView findFolder(View view, String title) {
		if (view instanceof FolderIconTextView && title.equals(((TextView) view).getText().toString()))
			return (FolderIconTextView) view;
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				FolderIconTextView found = findFolder(((ViewGroup) view).getChildAt(i), title);
				if (found != null)
					return found;
			}
		return null;
	}

	private static void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/** A tap on the Tools folder opens it full screen; its name is renamed in place and saved; back closes it. */
	@Test
	public void folderOpensRenamesAndCloses() {
		Launcher launcher = Robolectric.buildActivity(Launcher.class, new Intent().putExtra("from", "test")).setup().get();
		FolderIconTextView icon = findFolder(launcher.getWorkspace(), "Tools");
		FolderInfo info = (FolderInfo) icon.getTag();
		// Lets the launcher's startup tasks run before the click.
		idle(1000);
		launcher.onClick(icon);
		idle(500);
		View panel = launcher.findViewById(R.id.folder_switch_fullscreen_layout);
		assertEquals(View.VISIBLE, panel.getVisibility());
		assertEquals("Tools", ((TextView) panel.findViewById(R.id.folder_name)).getText().toString());
		ViewGroup firstPage = (ViewGroup) ((ViewGroup) panel.findViewById(R.id.folder_content)).getChildAt(0);
		// The first page holds at most nine icons: a folder of 12 items shows 9, one of 4 shows 4.
		assertEquals(Math.min(9, info.getSize()), firstPage.getChildCount());

		// A tap on the name shows the edit field; "ok" must rename the icon and store the title in
		// the folder's favorites row, looked up by its id.
		panel.findViewById(R.id.folder_name).performClick();
		((TextView) panel.findViewById(R.id.edit_folder_name)).setText("Games");
		panel.findViewById(R.id.folder_rename_ok).performClick();
		assertEquals("Games", icon.getText().toString());
		Cursor c = LauncherDatabaseHelper.getInstance(launcher).getReadableDatabase().rawQuery(
				"SELECT title FROM favorites WHERE _id = ?", new String[] { String.valueOf(info.id) });
		assertTrue(c.moveToFirst());
		assertEquals("Games", c.getString(0));
		c.close();

		FolderController controller = launcher.getFolderController();
		// The back key must be consumed; after 1000 ms the controller is closed, the folder no
		// longer marked opened and the panel gone.
		assertTrue(controller.onKeyDownProcess(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		idle(1000);
		assertFalse(controller.isOpen());
		assertFalse(info.opened);
		assertEquals(View.GONE, panel.getVisibility());
	}

	/** An empty folder is closed instead of opened. */
	@Test
	public void emptyFolderDoesNotOpen() {
		Launcher launcher = Robolectric.buildActivity(Launcher.class, new Intent().putExtra("from", "test")).setup().get();
		FolderInfo empty = new FolderInfo();
		empty.title = "Empty";
		// open is called directly, with a new detached icon and a folder that has no items.
		launcher.getFolderController().open(new FolderIconTextView(launcher), empty);
		idle(500);
		assertFalse(launcher.getFolderController().isOpen());
		assertEquals(View.GONE, launcher.findViewById(R.id.folder_switch_fullscreen_layout).getVisibility());
	}
}
