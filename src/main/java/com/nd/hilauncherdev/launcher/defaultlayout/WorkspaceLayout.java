package com.nd.hilauncherdev.launcher.defaultlayout;

import android.appwidget.AppWidgetHost;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;

/**
 * Writes the first-run desktop into the favorites table of db.
 */
public interface WorkspaceLayout {
    /**
     * Returns the ComponentNames of the apps it placed.
     */
    List getDefaultItems(Context context, SQLiteDatabase db, AppWidgetHost host);
}
