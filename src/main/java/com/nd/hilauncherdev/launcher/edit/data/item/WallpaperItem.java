package com.nd.hilauncherdev.launcher.edit.data.item;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.dorado.android.launcher91.R;

/**
 * A wallpaper cell. Index 1 is a wallpaper file (path); 0 the online wallpapers, 2 "more",
 * 4 editing the current wallpaper, 8 the filters.
 */
public class WallpaperItem extends EditItem {
	public String path;

	public WallpaperItem(int index, String title, Drawable icon, String path) {
		super(index, title, icon);
		this.path = path;
	}

	public static WallpaperItem createShowMore(Context context) {
		return new WallpaperItem(2, context.getString(R.string.launcher_edit_show_more),
				context.getResources().getDrawable(R.drawable.edit_mode_show_more), null);
	}
}
