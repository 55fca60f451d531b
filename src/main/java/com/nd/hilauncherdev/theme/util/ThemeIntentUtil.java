package com.nd.hilauncherdev.theme.util;

/**
 * Intents that open a theme instead of an app.
 */
public class ThemeIntentUtil {
	/**
	 * True for an intent URI that names a theme: the theme action or a "from" extra carrying one
	 * of the theme prefixes ThemeIntentHandler reads.
	 */
	public static boolean isThemeUri(String uri) {
		return uri != null && (uri.contains("com.nd.android.pandahome.theme")
				|| uri.contains("from=pandatheme:") || uri.contains("from=apttheme:") || uri.contains("from=aptpath:"));
	}
}
