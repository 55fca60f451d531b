package com.nd.hilauncherdev.launcher.info;

import android.appwidget.AppWidgetHostView;
import android.content.ContentValues;

/**
 * A widget on the desktop: a system app widget (appWidgetId) or one of the launcher's own.
 */
public class LauncherWidgetInfo extends ItemInfo {
    public int appWidgetId = -1;
    public AppWidgetHostView hostView;

    @Override
    public void onAddToDatabase(ContentValues values) {
        super.onAddToDatabase(values);
        values.put("appWidgetId", appWidgetId);
    }
}
