package com.nd.hilauncherdev.theme.launcher;

/**
 * A view that restyles itself (pictures, colours) when a theme is applied.
 */
public interface ThemeChangeListener {
	void applyTheme();
}
