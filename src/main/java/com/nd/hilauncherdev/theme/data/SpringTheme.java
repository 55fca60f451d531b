package com.nd.hilauncherdev.theme.data;

import android.app.WallpaperManager;
import android.content.Context;

import com.dorado.android.launcher91.R;

import com.nd.hilauncherdev.datamodel.LauncherHolder;
import com.nd.hilauncherdev.theme.ThemeManager;
import com.nd.hilauncherdev.theme.exception.PandaDesktopException;

import java.io.File;

/**
 * A theme that carries finger effects, loaded by id from the theme dir.
 */
public class SpringTheme extends ThemeBean {
	private final Context context;

	private File source;

	public SpringTheme(Context context, String id) {
		super(id, 0, LauncherHolder.THEME_DIR + id + "/");
		this.context = context;
	}

	/** The theme in a theme file, known by its id once install() has put it in place. */
	public SpringTheme(Context context, File source) {
		super(null, 0, null);
		this.context = context;
		this.source = source;
	}

	/** Unzips the theme file into the theme dir and reads it from there; it throws when that fails. */
	public void install() throws PandaDesktopException {
		id = ThemeManager.getInstance().installTheme(source);
		if (id == null) {
			throw new PandaDesktopException("cannot install " + source);
		}
		ThemeBean installed = new ThemeBean(id, 0, LauncherHolder.THEME_DIR + id + "/");
		dir = installed.dir;
		properties = installed.properties;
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
