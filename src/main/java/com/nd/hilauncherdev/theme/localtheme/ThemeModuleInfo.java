package com.nd.hilauncherdev.theme.localtheme;

/**
 * A part of the theme (icons, wallpaper, weather, or "other") in the module choice, and whether
 * it is chosen.
 */
class ThemeModuleInfo {
	final LocalThemeDetailActivity activity;
	String key;
	String name;
	boolean selected;

	ThemeModuleInfo(LocalThemeDetailActivity activity) {
		this.activity = activity;
	}
}
