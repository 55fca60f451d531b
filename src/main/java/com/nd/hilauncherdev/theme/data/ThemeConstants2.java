package com.nd.hilauncherdev.theme.data;

/**
 * Broadcast actions about the theme list.
 */
public class ThemeConstants2 {
	/** A theme was installed, applied or removed: theme lists reload. */
	public static final String REFRESH_THEME_ACTION = "com.nd.hilauncherdev.theme.REFRESH_THEME";
	/** A theme was deleted. */
	public static final String DELETE_THEME_ACTION = "com.nd.hilauncherdev.theme.DELETE_THEME";
	/** Old themes were imported. */
	public static final String ACTION_THEME_LIST_CHANGED = "com.nd.hilauncherdev.theme.THEME_LIST_CHANGED";
	/** Asks the launcher to install a theme file (extras "path", "type"). */
	public static final String INSTALL_THEME_ACTION = "com.nd.hilauncherdev.theme.INSTALL_THEME";
}
