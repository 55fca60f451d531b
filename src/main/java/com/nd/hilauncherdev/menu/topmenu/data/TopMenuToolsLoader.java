/*
 * Lazily created singleton bound to "tools"; TopMenuDrawStringView adds its titles below the
 * notices only while expanded.
 */
package com.nd.hilauncherdev.menu.topmenu.data;

/**
 * Loads the tools of the top menu.
 */
public class TopMenuToolsLoader extends TopMenuLoader {
	private static TopMenuToolsLoader instance;

	private TopMenuToolsLoader() {
		super("tools");
	}

	public static synchronized TopMenuToolsLoader getInstance() {
		if (instance == null) {
			instance = new TopMenuToolsLoader();
		}
		return instance;
	}
}
