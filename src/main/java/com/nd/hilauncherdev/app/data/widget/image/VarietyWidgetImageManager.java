package com.nd.hilauncherdev.app.data.widget.image;

import com.nd.hilauncherdev.launcher.config.LauncherPaths;

import java.io.File;

/**
 * Pictures users put on variety widgets, kept in their own dir next to the widget templates.
 */
public class VarietyWidgetImageManager {

    private static String getImageDir() {
        return LauncherPaths.getBaseDir() + "/widget/variety/images/";
    }

    /** The widget came in 5600: makes its picture dir. */
    public static void init() {
        new File(getImageDir()).mkdirs();
    }
}
