/*
 * Wraps one SQLite file in an SQLiteOpenHelper whose create, upgrade and downgrade callbacks go to
 * the subclass's three abstract methods. Every read and write helper goes through the same
 * getWritableDatabase, so the file is opened, and created or upgraded if needed, on the first
 * helper call and not in the constructor.
 */
package com.nd.hilauncherdev.framework.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * One SQLite database file: subclasses create and upgrade its tables; the helpers below read and
 * write it. Close it when done.
 */
public abstract class AbstractDataBase {

    private final SQLiteOpenHelper helper;

    public AbstractDataBase(Context context, String name, int version) {
        // Nothing is opened here; on the first open, version is compared with the file's stored
        // version to choose onCreate, onUpgrade or onDowngrade.
        helper = new SQLiteOpenHelper(context, name, null, version) {
            /** Opening (so creating or upgrading) runs one at a time across instances and threads. */
            public SQLiteDatabase getWritableDatabase() {
                synchronized (AbstractDataBase.class) {
                    return super.getWritableDatabase();
                }
            }

            public void onCreate(SQLiteDatabase db) {
                onDataBaseCreate(db);
            }

            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                onDataBaseUpgrade(db, oldVersion, newVersion);
            }

            // SQLiteOpenHelper's own onDowngrade throws, so overriding it lets each subclass
            // decide what an older version number does.
            public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                onDataBaseDowngrade(db, oldVersion, newVersion);
            }
        };
    }

    public abstract void onDataBaseCreate(SQLiteDatabase db);

    public abstract void onDataBaseUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);

    public abstract void onDataBaseDowngrade(SQLiteDatabase db, int oldVersion, int newVersion);

    /** Rows whose column equals value (all rows when column is null). */
    public Cursor query(String table, String column, String value, String orderBy) {
        if (column == null) {
            return query(table, null, null, null, null, null, orderBy);
        }
        // The value is bound as an argument and not pasted into the SQL: column "pkg" with value
        // "a.b" gives the selection pkg=? with args ["a.b"].
        return query(table, null, column + "=?", new String[]{value}, null, null, orderBy);
    }

    public Cursor query(String table, String[] columns, String selection, String[] selectionArgs, String groupBy,
                        String having, String orderBy) {
        // Reads also use the writable handle; the caller owns the returned cursor and must close
        // it.
        return helper.getWritableDatabase().query(table, columns, selection, selectionArgs, groupBy, having, orderBy);
    }

    public Cursor query(String sql) {
        return helper.getWritableDatabase().rawQuery(sql, null);
    }

    /** False when the statement fails. */
    public boolean execSQL(String sql) {
        try {
            helper.getWritableDatabase().execSQL(sql);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /** The new row id, or -1. */
    public long add(String table, ContentValues values) {
        return helper.getWritableDatabase().insert(table, null, values);
    }

    public int update(String table, ContentValues values, String where, String[] whereArgs) {
        return helper.getWritableDatabase().update(table, values, where, whereArgs);
    }

    public int delete(String table, String where, String[] whereArgs) {
        return helper.getWritableDatabase().delete(table, where, whereArgs);
    }

    public void close() {
        helper.close();
    }
}
