package com.nd.hilauncherdev.widget.systemtoggler.sql;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.nd.hilauncherdev.launcher.config.db.LauncherDatabaseHelper;
import com.nd.hilauncherdev.widget.systemtoggler.model.SwitchConfig;
import com.nd.hilauncherdev.widget.systemtoggler.model.SwitchInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The table of switch items in the launcher database: one row per switch with its id, title,
 * mode (0 menu, 1 all, -1 hidden), icon name, action and position.
 */
public class SwitchSqlBuilder {
    public static final String TABLE = "switch_item";

    public static String buildInsertSql(int id, String title, int mode, String icon, String action, int position) {
        return "INSERT INTO " + TABLE + " (_id, title, mode, icon, action, position) VALUES ("
                + id + ", " + quote(title) + ", " + mode + ", " + quote(icon) + ", " + quote(action) + ", " + position + ")";
    }

    private static String quote(String s) {
        return s == null ? "NULL" : "'" + s.replace("'", "''") + "'";
    }

    /** Makes the table with the switches of SwitchConfig.DETAILS in their first places. */
    public static void createTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY, title TEXT, mode INTEGER,"
                + " icon TEXT, action TEXT, position INTEGER)");
        for (Object[] row : SwitchConfig.DETAILS) {
            db.execSQL(buildInsertSql((Integer) row[0], (String) row[2], (Integer) row[3], (String) row[4],
                    (String) row[5], (Integer) row[6]));
        }
    }

    /**
     * The switches placed in mode, in their order. Positions are numbered 0, 1, 2... (and stored
     * so where they were not), so a switch put at position size() comes last.
     */
    public static List<SwitchInfo> load(Context context, int mode) {
        List<SwitchInfo> list = new ArrayList<SwitchInfo>();
        List<SwitchInfo> renumbered = new ArrayList<SwitchInfo>();
        Cursor c = LauncherDatabaseHelper.getInstance(context).getReadableDatabase().rawQuery(
                "SELECT _id, position FROM " + TABLE + " WHERE mode = " + mode + " ORDER BY position, _id", null);
        while (c.moveToNext()) {
            SwitchInfo info = new SwitchInfo(c.getInt(0), mode, list.size());
            list.add(info);
            if (c.getInt(1) != info.position) {
                renumbered.add(info);
            }
        }
        c.close();
        save(context, renumbered);
        return list;
    }

    /** Stores the mode and position of each switch. */
    public static void save(Context context, List<SwitchInfo> switches) {
        SQLiteDatabase db = LauncherDatabaseHelper.getInstance(context).getWritableDatabase();
        for (SwitchInfo info : switches) {
            db.execSQL("UPDATE " + TABLE + " SET mode = " + info.mode + ", position = " + info.position
                    + " WHERE _id = " + info.id);
        }
    }
}
