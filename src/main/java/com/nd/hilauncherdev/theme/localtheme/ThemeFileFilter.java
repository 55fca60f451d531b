package com.nd.hilauncherdev.theme.localtheme;

import java.io.File;
import java.io.FileFilter;

/**
 * The file browser shows folders and theme files (.apt, .zip).
 */
class ThemeFileFilter implements FileFilter {
	final LocalThemeManagerActivity activity;

	ThemeFileFilter(LocalThemeManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean accept(File file) {
		String name = file.getName().toLowerCase();
		return file.isDirectory() || name.endsWith(".apt") || name.endsWith(".zip");
	}
}
