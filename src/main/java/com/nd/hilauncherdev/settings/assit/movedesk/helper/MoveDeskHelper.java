/*
 * Holds a desktop read from another launcher, keyed by screen index in itemMap, along with its
 * grid size and chosen default screen. A subclass fills it in load; importItems then writes it
 * over this launcher's desktop in one database transaction and saves the default screen to the
 * settings.
 */
package com.nd.hilauncherdev.settings.assit.movedesk.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.nd.hilauncherdev.launcher.LauncherProvider;
import com.nd.hilauncherdev.launcher.config.db.LauncherDatabaseHelper;
import com.nd.hilauncherdev.settings.SettingsManager;
import com.nd.hilauncherdev.settings.assit.movedesk.MoveDeskItemPreCellInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A desktop to move here: its items per screen (screens 0..n-1), its grid and its default screen.
 * importItems puts them in place of this launcher's desktop.
 */
public abstract class MoveDeskHelper {
    /**
     * Keys are screen indexes; each value is a List of MoveDeskItemPreCellInfo.
     */
    protected Map itemMap = new HashMap();
    protected int countX = 4;
    protected int countY = 4;
    protected int defaultScreen = 0;

    /** Reads the desktop into itemMap. */
    public abstract void load() throws Exception;

    public Map getItemMap() {
        return itemMap;
    }

    public int getCountX() {
        return countX;
    }

    public int getCountY() {
        return countY;
    }

    public int getDefaultScreen() {
        return defaultScreen;
    }

    public void setDefaultScreen(int screen) {
        defaultScreen = screen;
    }

    /** Replaces the desktop items (and their folders' entries) with the loaded ones. */
    public void importItems(Context context) {
        SQLiteDatabase db = LauncherDatabaseHelper.getInstance(context).getWritableDatabase();
        db.beginTransaction();
        try {
            // Folder entries go first: the subquery finds the desktop folders through their rows,
            // which the next delete removes.
            db.delete(LauncherProvider.TABLE_FAVORITES,
                    "container IN (SELECT _id FROM favorites WHERE container=-100 AND itemType=2)", null);
            db.delete(LauncherProvider.TABLE_FAVORITES, "container=-100", null);
            // Screen order does not matter here, since each row carries its own screen value.
            for (Object screen : itemMap.values()) {
                for (MoveDeskItemPreCellInfo cell : (List<MoveDeskItemPreCellInfo>) screen) {
                    long id = db.insert(LauncherProvider.TABLE_FAVORITES, null, cell.values);
                    if (cell.items != null) {
                        for (ContentValues child : cell.items) {
                            // Each entry points at the folder's new row id, not the id it had in
                            // the other launcher.
                            child.put("container", id);
                            db.insert(LauncherProvider.TABLE_FAVORITES, null, child);
                        }
                    }
                }
            }
            db.setTransactionSuccessful();
        } finally {
            // Without setTransactionSuccessful, as when an exception is thrown, this rolls every
            // change back and the old desktop stays.
            db.endTransaction();
        }
        // A negative default screen is saved as 0.
        SettingsManager.getInstance().setDefaultScreenIndex(Math.max(0, defaultScreen));
    }
}
