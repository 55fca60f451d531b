package com.nd.hilauncherdev.menu.topmenu.item;

import android.view.View;

/**
 * A wallpaper row's action text: downloads the wallpaper if needed and applies it.
 */
class WallpaperItemClickListener implements View.OnClickListener {
	final TopMenuThemeItem owner;
	final View view;

	WallpaperItemClickListener(TopMenuThemeItem owner, View view) {
		this.owner = owner;
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		owner.applyWallpaper(view);
	}
}
