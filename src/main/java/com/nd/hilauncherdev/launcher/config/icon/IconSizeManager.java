package com.nd.hilauncherdev.launcher.config.icon;

import android.content.Context;

import com.nd.hilauncherdev.settings.SettingsManager;

/**
 * The icon size the user chose: type 0 small, 1 medium, 2 large.
 */
public class IconSizeManager {
    private static final IconSizeManager INSTANCE = new IconSizeManager();

    public static IconSizeManager getInstance() {
        return INSTANCE;
    }

    public int getIconSizeType() {
        return SettingsManager.getInstance().getIconSizeType();
    }

    /**
     * Large icons get the large background and label layout.
     */
    public void setLargeIcon(Context context, boolean large) {
        SettingsManager.getInstance().setLargeIcon(large);
    }
}
