package com.nd.hilauncherdev.theme.data;

import android.app.WallpaperManager;
import android.content.Context;

import com.dorado.android.launcher91.R;

import com.nd.hilauncherdev.datamodel.LauncherHolder;

/**
 * A theme that carries finger effects, loaded by id from the theme dir.
 */
public class SpringTheme extends ThemeBean {
	private final Context context;

	public SpringTheme(Context context, String id) {
		super(id, 0, LauncherHolder.THEME_DIR + id + "/");
		this.context = context;
	}

	/**
	 * The theme has no wallpaper of its own: the launcher's default wallpaper comes back.
	 */
	public void resetWallpaper() {
		try {
			WallpaperManager.getInstance(context).setResource(R.drawable.wallpaper);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
