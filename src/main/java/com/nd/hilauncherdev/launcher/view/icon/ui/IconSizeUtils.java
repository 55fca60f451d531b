package com.nd.hilauncherdev.launcher.view.icon.ui;

import android.content.Context;
import android.util.TypedValue;

import com.nd.hilauncherdev.settings.SettingsManager;

/**
 * The icon size set in the settings (in dp), in pixels.
 */
public class IconSizeUtils {
    public static int getIconSize(Context context) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                SettingsManager.getInstance().getAppIconSize(), context.getResources().getDisplayMetrics());
    }
}
