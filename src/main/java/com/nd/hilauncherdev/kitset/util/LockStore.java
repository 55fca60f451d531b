/*
 * Keeps the "never clean" list in a private preferences file named "clean_lock", one true entry
 * per package name. One shared instance is handed out and replaced when the application context
 * changes; to replace the whole list, call clear before saveAll.
 */
package com.nd.hilauncherdev.kitset.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.List;
import java.util.Map;

/**
 * The apps the memory cleaning leaves alone ("never clean" list), by package name.
 */
public class LockStore {

    private static LockStore instance;
    private final SharedPreferences prefs;
    private final Context context;

    private LockStore(Context context) {
        this.context = context.getApplicationContext();
        prefs = context.getApplicationContext().getSharedPreferences("clean_lock", Context.MODE_PRIVATE);
    }

    public static synchronized LockStore getInstance(Context context) {
        // Compares application contexts, so callers passing any Context of the same app get the
        // same instance.
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new LockStore(context);
        }
        return instance;
    }

    /** Package name to true for each listed app. */
    public Map getLockedApps() {
        // Returns every entry in the file, so whatever keys are stored there appear in the map.
        return prefs.getAll();
    }

    public void clear() {
        prefs.edit().clear().commit();
    }

    /**
     * Elements must be Strings or the cast fails; a name already listed is simply set to true
     * again.
     */
    public void saveAll(List packages) {
        SharedPreferences.Editor editor = prefs.edit();
        for (Object pkg : packages) {
            editor.putBoolean((String) pkg, true);
        }
        // commit writes synchronously, so the list is on disk before the method returns.
        editor.commit();
    }
}
