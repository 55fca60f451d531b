package com.nd.hilauncherdev.launcher.model;

import android.content.ContentValues;

import com.nd.hilauncherdev.launcher.info.LauncherWidgetInfo;

/**
 * A widget the launcher draws itself; widgetName is its layout name, kept in iconResource.
 */
public class PandaWidgetInfo extends LauncherWidgetInfo {
    public String widgetName;

    @Override
    public void onAddToDatabase(ContentValues values) {
        super.onAddToDatabase(values);
        values.put("iconResource", widgetName);
    }
}
