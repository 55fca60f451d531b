package com.nd.hilauncherdev.launcher.config.base;

import com.nd.hilauncherdev.kitset.config.AppSettings;
import com.nd.hilauncherdev.settings.SettingsManager;

/**
 * Launcher-wide configuration: the desktop lock and the running version.
 */
public class LauncherConfig {
    private static final LauncherConfig INSTANCE = new LauncherConfig();

    public static LauncherConfig getInstance() {
        return INSTANCE;
    }

    /**
     * A locked layout lets no item be moved, added or removed (the desktop lock).
     */
    public boolean isLockLauncherLayout() {
        return SettingsManager.getInstance().isDesktopLocked();
    }

    public void setLockLauncherLayout(boolean locked) {
        SettingsManager.getInstance().setDesktopLocked(locked);
    }

    public int getVersionCode() {
        return AppSettings.getInstance().getCurrentVersionCode();
    }
}
