/*
 * Exposes the favorites table of LauncherDatabaseHelper as a content provider. Every operation
 * goes to that one table whatever the path, and an id segment narrows query, update and delete to
 * one row. insert, update and delete notify observers of the request uri only when something
 * changed and notify=false is absent.
 */
package com.nd.hilauncherdev.launcher;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.text.TextUtils;

import com.nd.hilauncherdev.launcher.config.db.LauncherDatabaseHelper;

/**
 * Serves the launcher database: content://AUTHORITY/favorites and content://AUTHORITY/favorites/id.
 * A change is announced to observers unless the uri carries notify=false.
 */
public class LauncherProvider extends ContentProvider {
    public static final String TABLE_FAVORITES = "favorites";

    /**
     * The uri the launcher watches to refresh its desktop when items change.
     */
    public static Uri getAppContentUri() {
        return LauncherUris.getFavoritesUri();
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    private SQLiteDatabase db() {
        return LauncherDatabaseHelper.getInstance(getContext()).getWritableDatabase();
    }

    /**
     * With an id in the uri, restricts the selection to that row.
     */
    private static String where(Uri uri, String selection) {
        // For example, .../favorites/7 has two segments and becomes "_id=7", or "_id=7 AND
        // (title=?)" when a selection is given. parseId throws if the last segment is not a
        // number.
        if (uri.getPathSegments().size() < 2) {
            return selection;
        }
        String byId = "_id=" + ContentUris.parseId(uri);
        return TextUtils.isEmpty(selection) ? byId : byId + " AND (" + selection + ")";
    }

    private void notifyChange(Uri uri) {
        // Any value other than "false", including a missing parameter, sends the notification.
        if (!"false".equals(uri.getQueryParameter("notify"))) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return db().query(TABLE_FAVORITES, projection, where(uri, selection), selectionArgs, null, null, sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        return uri.getPathSegments().size() < 2 ? "vnd.android.cursor.dir/" + TABLE_FAVORITES
                : "vnd.android.cursor.item/" + TABLE_FAVORITES;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // An id in the uri is ignored on insert. SQLite returns -1 on failure, which is reported
        // as a null uri with no notification.
        long id = db().insert(TABLE_FAVORITES, null, values);
        if (id < 0) {
            return null;
        }
        // The returned row uri is built on the favorites uri, not on the uri passed in, while the
        // notification goes to the uri passed in.
        Uri row = ContentUris.withAppendedId(LauncherUris.getFavoritesUri(), id);
        notifyChange(uri);
        return row;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int count = db().delete(TABLE_FAVORITES, where(uri, selection), selectionArgs);
        if (count > 0) {
            notifyChange(uri);
        }
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int count = db().update(TABLE_FAVORITES, values, where(uri, selection), selectionArgs);
        if (count > 0) {
            notifyChange(uri);
        }
        return count;
    }
}
