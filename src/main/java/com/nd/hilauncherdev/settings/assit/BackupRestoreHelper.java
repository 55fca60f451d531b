/*
 * Saves and restores the desktop and the settings as two files in one backup folder. backup closes
 * the launcher database, copies its file into the folder and, when asked, serializes every value
 * from the "settings" preferences. restore copies the database file back, then, if a settings file
 * exists, clears the preferences and writes back each stored value of a supported type. Both take
 * a folder path or null for the default folder, and both signal failure by returning null.
 */
package com.nd.hilauncherdev.settings.assit;

import android.content.Context;
import android.content.SharedPreferences;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.kitset.util.FileUtils;
import com.nd.hilauncherdev.launcher.config.LauncherPaths;
import com.nd.hilauncherdev.launcher.config.db.LauncherDatabaseHelper;
import com.nd.hilauncherdev.settings.SettingsManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Backs up and restores the desktop (the launcher database) and the settings, as two files in
 * a backup folder.
 */
public class BackupRestoreHelper {
    public static final String BACKUP_DIR = LauncherPaths.BASE_DIR + "/backup/";
    private static final String DB_FILE = "launcher.db";
    private static final String SETTINGS_FILE = "settings.bak";

    private static String dir(String path) {
        String d = path == null ? BACKUP_DIR : path;
        // A trailing slash is added when it is missing, so "a/b" becomes "a/b/" and the file names
        // can be appended directly.
        return d.endsWith("/") ? d : d + "/";
    }

    /**
     * Time of the last backup in the default folder, or -1 when there is none.
     */
    public static long getLastBackupTime(Context context) {
        // Only the database file in the default folder is checked; a backup in another folder, or
        // the settings file alone, is not seen here.
        File f = new File(BACKUP_DIR + DB_FILE);
        return f.exists() ? f.lastModified() : -1;
    }

    /**
     * Writes the backup into path (the default folder when null); with withSettings the settings
     * go along. Returns the folder, or null when it failed.
     */
    public static String backup(Context context, String path, boolean withSettings) {
        String d = dir(path);
        FileUtils.createDir(d);
        // The launcher database is closed before its file is copied, so the copy is taken while no
        // connection is writing to it.
        LauncherDatabaseHelper.getInstance(context).close();
        if (!FileUtils.copyFile(context.getDatabasePath(LauncherDatabaseHelper.DATABASE_NAME).getPath(), d + DB_FILE)) {
            return null;
        }
        if (withSettings) {
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(d + SETTINGS_FILE);
                ObjectOutputStream out = new ObjectOutputStream(fos);
                // getAll is copied into a HashMap so the written object is a serializable map that
                // restore can read back as a Map.
                out.writeObject(new HashMap(prefs(context).getAll()));
                out.close();
            } catch (Exception e) {
                return null;
            } finally {
                // The underlying stream is closed here on every path, including the early return
                // from the catch.
                FileUtils.close(fos);
            }
        }
        return d;
    }

    /**
     * Puts back a backup from path (the default folder when null). Returns the restore-success
     * text, or null when there was nothing to restore.
     */
    public static String restore(Context context, String path) {
        String d = dir(path);
        // Without a database file there is nothing to restore, so the current desktop and settings
        // stay as they are.
        if (!new File(d + DB_FILE).exists()) {
            return null;
        }
        LauncherDatabaseHelper.getInstance(context).close();
        // The database file is replaced before the settings are read, so a failure while reading
        // the settings still returns null with the database already copied.
        if (!FileUtils.copyFile(d + DB_FILE, context.getDatabasePath(LauncherDatabaseHelper.DATABASE_NAME).getPath())) {
            return null;
        }
        File settings = new File(d + SETTINGS_FILE);
        if (settings.exists()) {
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(settings);
                ObjectInputStream in = new ObjectInputStream(fis);
                Map values = (Map) in.readObject();
                in.close();
                // Clearing first removes keys that are not in the backup. Every value is staged in
                // this one editor and written by a single commit after the whole map has been
                // read.
                SharedPreferences.Editor editor = prefs(context).edit().clear();
                for (Object o : values.entrySet()) {
                    Map.Entry e = (Map.Entry) o;
                    String key = (String) e.getKey();
                    Object v = e.getValue();
                    // Only Boolean, Integer, Long, Float and String values are put back; values of
                    // any other type are skipped.
                    if (v instanceof Boolean) {
                        editor.putBoolean(key, (Boolean) v);
                    } else if (v instanceof Integer) {
                        editor.putInt(key, (Integer) v);
                    } else if (v instanceof Long) {
                        editor.putLong(key, (Long) v);
                    } else if (v instanceof Float) {
                        editor.putFloat(key, (Float) v);
                    } else if (v instanceof String) {
                        editor.putString(key, (String) v);
                    }
                }
                editor.commit();
            } catch (Exception e) {
                return null;
            } finally {
                FileUtils.close(fis);
            }
        }
        // A non-null result means the restore went through, and the caller shows this text.
        return context.getString(R.string.settings_backup_restore_success);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(SettingsManager.PREFS_NAME, Context.MODE_PRIVATE);
    }
}
