package com.nd.hilauncherdev.launcher.support;

import android.appwidget.AppWidgetHost;
import android.content.Context;

/**
 * Hosts the system app widgets placed on the desktop.
 */
public class LauncherAppWidgetHost extends AppWidgetHost {
    public static final int HOST_ID = 1024;

    public LauncherAppWidgetHost(Context context) {
        super(context, HOST_ID);
    }
}
