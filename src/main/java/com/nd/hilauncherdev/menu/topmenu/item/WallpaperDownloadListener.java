/*
 * Handles the end of a wallpaper download. The ok flag alone picks the branch; the url and file
 * arguments are not read.
 */
package com.nd.hilauncherdev.menu.topmenu.item;

import android.view.View;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.kitset.util.ToastUtils;
import com.nd.hilauncherdev.launcher.search.engine.SearchCacheManager;

/**
 * The wallpaper's download ended: applied once it is saved, else the user is told.
 */
class WallpaperDownloadListener implements SearchCacheManager.DownloadCallBack {
	final TopMenuThemeItem owner;
	final View view;
	final String path;

	WallpaperDownloadListener(TopMenuThemeItem owner, View view, String path) {
		this.owner = owner;
		this.view = view;
		this.path = path;
	}

	@Override
	public void onDownloaded(String url, String file, boolean ok) {
		// On success it calls the same applyWallpaper a tap on the action text calls, with the
		// same row view, now that the file is saved. On failure it only shows the toast and leaves
		// the wallpaper unchanged.
		if (ok) {
			owner.applyWallpaper(view);
		} else {
			ToastUtils.show(view.getContext(), R.string.common_download_failed);
		}
	}
}
