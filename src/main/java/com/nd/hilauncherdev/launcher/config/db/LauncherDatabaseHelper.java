/*
 * Gives the app one shared helper for the launcher's SQLite database and builds that database the
 * first time it is opened. onCreate creates the favorites table and the switch table, then lets a
 * default layout write the first-run desktop rows through the same database handle. The layout is
 * chosen from the grid width in the settings at that moment, so a later change of grid does not
 * alter rows already written. execSQL runs one statement on the writable database, opening or
 * creating it first.
 */
package com.nd.hilauncherdev.launcher.config.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.nd.hilauncherdev.launcher.LauncherProvider;
import com.nd.hilauncherdev.launcher.defaultlayout.DefaultShortcutLayout;
import com.nd.hilauncherdev.launcher.defaultlayout.DefaultWorkspaceLayout;
import com.nd.hilauncherdev.launcher.defaultlayout.WorkspaceLayout;
import com.nd.hilauncherdev.settings.SettingsManager;
import com.nd.hilauncherdev.widget.systemtoggler.sql.SwitchSqlBuilder;

/**
 * The launcher database. Created on first use with the favorites table filled from the default
 * layout that fits the desktop grid: five columns take DefaultWorkspaceLayout, fewer take
 * DefaultShortcutLayout.
 */
public class LauncherDatabaseHelper extends SQLiteOpenHelper {
    public static final String DATABASE_NAME = "launcher.db";
    /**
     * One helper per application context; replaced when getInstance is called with a context whose
     * application context differs.
     */
    private static LauncherDatabaseHelper instance;

    private final Context context;

    private LauncherDatabaseHelper(Context context) {
        // Schema version 1; onUpgrade only runs if this number is raised, and it changes nothing.
        super(context, DATABASE_NAME, null, 1);
        this.context = context;
    }

    public static synchronized LauncherDatabaseHelper getInstance(Context context) {
        Context app = context.getApplicationContext();
        // Every caller passes through getApplicationContext, so activities and services share one
        // helper instead of each holding its own.
        if (instance == null || instance.context != app) {
            instance = new LauncherDatabaseHelper(app);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // appWidgetId defaults to -1, so rows that are not widgets need not set it; intent holds a
        // URI string such as ShortcutIntents writes with toUri(0).
        db.execSQL("CREATE TABLE " + LauncherProvider.TABLE_FAVORITES + " ("
                + "_id INTEGER PRIMARY KEY,"
                + "title TEXT,"
                + "intent TEXT,"
                + "container INTEGER,"
                + "screen INTEGER,"
                + "cellX INTEGER,"
                + "cellY INTEGER,"
                + "spanX INTEGER,"
                + "spanY INTEGER,"
                + "itemType INTEGER,"
                + "appWidgetId INTEGER NOT NULL DEFAULT -1,"
                + "iconType INTEGER,"
                + "iconPackage TEXT,"
                + "iconResource TEXT,"
                + "icon BLOB)");
        SwitchSqlBuilder.createTable(db);
        // Index 0 is the column count: a 5x5 grid takes the first layout, a 4x4 grid the second.
        // The layout writes through db, the handle onCreate was given, with no widget host.
        WorkspaceLayout layout = SettingsManager.getInstance().getScreenCountxyArray()[0] >= 5
                ? new DefaultWorkspaceLayout() : new DefaultShortcutLayout();
        layout.getDefaultItems(context, db, null);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The schema has a single version; nothing to migrate.
    }

    /**
     * The first call opens the database, so it can run onCreate before this statement executes.
     */
    public void execSQL(String sql) {
        getWritableDatabase().execSQL(sql);
    }
}
