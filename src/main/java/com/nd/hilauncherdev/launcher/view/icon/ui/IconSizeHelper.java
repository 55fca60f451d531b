package com.nd.hilauncherdev.launcher.view.icon.ui;

import android.content.Context;

import com.nd.hilauncherdev.settings.SettingsManager;

/**
 * Stores the icon size type chosen in the settings (read back by SettingsManager.getIconSizeType).
 */
public class IconSizeHelper {
    public static void setIconSizeType(Context context, int type) {
        context.getSharedPreferences(SettingsManager.PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putString("settings_app_icon_size_type", String.valueOf(type)).commit();
    }
}
