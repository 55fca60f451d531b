package com.nd.hilauncherdev.theme.parse.reader;

import android.content.Context;

import com.nd.hilauncherdev.datamodel.LauncherHolder;
import com.nd.hilauncherdev.launcher.config.LauncherPaths;
import com.nd.hilauncherdev.theme.ThemeManager;
import com.nd.hilauncherdev.theme.data.SpringTheme;
import com.nd.hilauncherdev.theme.data.ThemeBean;
import com.nd.hilauncherdev.theme.exception.PandaDesktopException;

import java.io.File;
import java.util.zip.ZipFile;

/**
 * Reads the themes that carry finger effects, and theme weather skins.
 */
public class SpringThemeParser {
	private static final SpringThemeParser INSTANCE = new SpringThemeParser();

	public static SpringThemeParser getInstance() {
		return INSTANCE;
	}

	/**
	 * The installed theme with this id.
	 */
	public ThemeBean parse(Context context, String id) throws PandaDesktopException {
		if (!new File(LauncherHolder.THEME_DIR + id + "/" + ThemeBean.PROPERTIES).exists()) {
			throw new PandaDesktopException("no theme " + id);
		}
		return new SpringTheme(context, id);
	}

	/**
	 * The theme in a theme file (.apt, a zip with theme.properties), ready to install; it throws
	 * when the file holds no theme.
	 */
	public ThemeBean parse(String path) throws PandaDesktopException {
		try {
			ZipFile zip = new ZipFile(path);
			boolean isTheme = zip.getEntry(ThemeBean.PROPERTIES) != null;
			zip.close();
			if (isTheme) {
				return new SpringTheme(LauncherHolder.getApplicationContext(), new File(path));
			}
		} catch (java.io.IOException e) {
			e.printStackTrace();
		}
		throw new PandaDesktopException("no theme in " + path);
	}

	/**
	 * Installs dir/weather.nwa, a theme's weather skin, as the weather module of that theme:
	 * MODULE_DIR/weather/&lt;packageName&gt;/.
	 */
	public static void parseWeather(String dir, String packageName) {
		ThemeManager.unzip(new File(dir + "weather.nwa"), LauncherPaths.MODULE_DIR + "weather/" + packageName + "/");
	}
}
