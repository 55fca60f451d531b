package com.nd.hilauncherdev.theme.data;

/**
 * The current theme as reported to the theme shop: key, name, id and "1"/"0" for the default.
 */
public class ThemeInfo {
	public String key;
	public String name;
	public String id;
	public String isDefault;
}
