package com.nd.hilauncherdev.theme.refresh;

/**
 * A view that redraws its text and pictures when the theme changes.
 */
public interface ThemeAwareView {
	void refreshPaintAndView();
}
