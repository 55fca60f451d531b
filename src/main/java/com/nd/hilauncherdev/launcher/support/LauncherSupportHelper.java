package com.nd.hilauncherdev.launcher.support;

import android.content.Context;

import com.nd.hilauncherdev.datamodel.LauncherHolder;

/**
 * What the theme in use can do for icons.
 */
public class LauncherSupportHelper {
    /** True when the theme gives a foreground to draw over icons. */
    public static boolean isIconFrontgroundSupported(Context context) {
        return LauncherHolder.iconFrontground != null;
    }
}
