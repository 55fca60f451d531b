/*
 * Registers itself for one screen-shot request, then starts the share activity with the screen
 * count, current screen and whether the wallpaper scrolls. When the request arrives it unregisters
 * and draws each workspace cell layout into a PNG at its thumbnail path. It stops at the first
 * failure and broadcasts the end with the overall result.
 */
package com.nd.hilauncherdev.menu.share.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.launcher.Workspace;
import com.nd.hilauncherdev.menu.share.LauncherShareActivity;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The launcher's side of sharing its screens: opens the share screen, and when that asks for the
 * screens ("broadcast_reqeust_screen_shot"), draws each one into its picture file and answers
 * "broadcast_screen_shot_end" with whether all were written ("extra_cell_layout_save_flag").
 */
public class ScreenShotSharer extends BroadcastReceiver {
	private final Launcher launcher;

	public ScreenShotSharer(Launcher launcher) {
		this.launcher = launcher;
	}

	public void start() {
		Workspace workspace = launcher.getWorkspace();
		// Registration comes before the activity starts, so the request cannot arrive before this
		// receiver listens for it.
		launcher.getApplicationContext().registerReceiver(this, new IntentFilter("broadcast_reqeust_screen_shot"));
		Intent intent = new Intent(launcher, LauncherShareActivity.class);
		intent.putExtra("extra_is_wallpaper_scrolling", workspace.isWallpaperMoveEnabled());
		intent.putExtra("extra_screen_count", workspace.getChildCount());
		intent.putExtra("extra_default_screen_position", workspace.getCurrentScreen());
		launcher.startActivity(intent);
	}

	/** Lets the app shared with read the picture. */
	public static void prepareShare() {
		new File(ShareMenuConfig.shareImagePath).setReadable(true, false);
	}

	@Override
	public void onReceive(Context context, Intent request) {
		// Unregistering first means each start answers a single request; another request needs
		// start again.
		context.unregisterReceiver(this);
		Workspace workspace = launcher.getWorkspace();
		// With no screens the result is false and the loop does not run.
		boolean saved = workspace.getChildCount() > 0;
		// The loop stops once a save fails. Example: with three screens and screen 1 failing,
		// 0.png is written and screen 2 is never tried.
		for (int i = 0; i < workspace.getChildCount() && saved; i++) {
			saved = save(workspace.getCellLayout(i), ShareMenuConfig.getThumbPath(i));
		}
		context.sendBroadcast(new Intent("broadcast_screen_shot_end").putExtra("extra_cell_layout_save_flag", saved));
	}

	private static boolean save(View screen, String path) {
		// A view not yet laid out has zero size, and createBitmap would throw on it, so it counts
		// as a failure.
		if (screen.getWidth() == 0 || screen.getHeight() == 0) {
			return false;
		}
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		FileOutputStream out = null;
		try {
			// Creates the thumbnail folder when it is absent; if that fails, opening the stream
			// throws and false is returned.
			new File(path).getParentFile().mkdirs();
			out = new FileOutputStream(path);
			return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		} catch (Exception e) {
			return false;
		} finally {
			// The bitmap is recycled on every path, including after a failed compress or write.
			bitmap.recycle();
			try {
				if (out != null) {
					out.close();
				}
			} catch (Exception e) {
				// Nothing more to do.
			}
		}
	}
}
