package com.nd.hilauncherdev.menu.topmenu.helper;

import com.nd.hilauncherdev.settings.SettingsManager;

/**
 * Whether the top menu's rows may act (the top menu is switched on in the settings).
 */
public class TopMenuAdapterHelper {
	public static boolean isEnabled() {
		return SettingsManager.getInstance().isTopMenuShown();
	}
}
