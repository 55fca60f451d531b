package com.nd.hilauncherdev.widget.systemtoggler.sql;

/**
 * SQL for the table of switch items: one row per switch with its id, title, mode (0 menu,
 * 1 all, -1 hidden), icon name, action and position.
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
}
