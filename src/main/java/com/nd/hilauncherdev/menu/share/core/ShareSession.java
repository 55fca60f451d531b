/*
 * Decodes each chosen screen's thumbnail, paints it over the current wallpaper on black, and keeps
 * the results until recycle frees them. For sharing, the screens are laid in one row and written
 * as a single JPEG at the share path. Otherwise each screen goes to its own JPEG in the saved
 * folder. Calling createImages again appends to the same kept list.
 */
package com.nd.hilauncherdev.menu.share.core;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Makes pictures of the chosen screens over the wallpaper: one picture of them side by side to
 * share, or one file each to keep.
 */
public class ShareSession {
	private final Context context;
	private final Integer[] positions;
	private final List<Bitmap> bitmaps = new ArrayList<Bitmap>();
	private String shareImagePath;

	ShareSession(Context context, Integer[] positions) {
		this.context = context;
		this.positions = positions;
	}

	/** The files written, or null when a screen has no picture or a file cannot be written. */
	public List createImages(boolean share) {
		List<String> files = new ArrayList<String>();
		// Positions are handled in the order given, which is also their left-to-right order in the
		// shared picture.
		for (Integer position : positions) {
			Bitmap screen = BitmapFactory.decodeFile(ShareMenuConfig.getThumbPath(position));
			if (screen == null) {
				// Returns at the first missing thumbnail; pictures made so far stay in the list
				// until recycle.
				return null;
			}
			bitmaps.add(overWallpaper(screen));
			// The decoded thumbnail is freed at once; only the copy over the wallpaper is kept.
			screen.recycle();
		}
		if (share) {
			// Each screen is placed at its index times the first screen's width. Example: three
			// 720x1280 screens give a 2160x1280 picture.
			int w = bitmaps.get(0).getWidth(), h = bitmaps.get(0).getHeight();
			Bitmap all = Bitmap.createBitmap(w * bitmaps.size(), h, Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(all);
			for (int i = 0; i < bitmaps.size(); i++) {
				canvas.drawBitmap(bitmaps.get(i), w * i, 0, null);
			}
			// The row joins the list so that recycle frees it too.
			bitmaps.add(all);
			if (!write(all, ShareMenuConfig.shareImagePath)) {
				return null;
			}
			// Set only after a successful write, so getShareImagePath returns null until then.
			shareImagePath = ShareMenuConfig.shareImagePath;
			files.add(shareImagePath);
		} else {
			for (int i = 0; i < positions.length; i++) {
				// Each name has the time in milliseconds, read again per screen, and the position,
				// as in screen_<time>_2.jpg.
				String path = ShareMenuConfig.savedPath + "screen_" + System.currentTimeMillis() + "_" + positions[i] + ".jpg";
				// Index i of bitmaps matches positions[i], because the row picture is added only
				// when sharing.
				if (!write(bitmaps.get(i), path)) {
					return null;
				}
				files.add(path);
			}
		}
		return files;
	}

	public String getShareImagePath() {
		return shareImagePath;
	}

	public void recycle() {
		for (Bitmap b : bitmaps) {
			b.recycle();
		}
		bitmaps.clear();
	}

	private Bitmap overWallpaper(Bitmap screen) {
		Bitmap out = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(out);
		// Black shows wherever the wallpaper is missing or cannot be read.
		canvas.drawColor(Color.BLACK);
		Drawable wallpaper = null;
		try {
			wallpaper = WallpaperManager.getInstance(context).getDrawable();
		} catch (Exception e) {
			// No wallpaper to read: the screen goes over black.
		}
		if (wallpaper != null) {
			// The whole wallpaper is stretched to the screen's size.
			wallpaper.setBounds(0, 0, out.getWidth(), out.getHeight());
			wallpaper.draw(canvas);
		}
		canvas.drawBitmap(screen, 0, 0, null);
		return out;
	}

	private static boolean write(Bitmap bitmap, String path) {
		FileOutputStream out = null;
		try {
			new File(path).getParentFile().mkdirs();
			out = new FileOutputStream(path);
			return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		} catch (Exception e) {
			return false;
		} finally {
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
