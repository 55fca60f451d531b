package com.nd.hilauncherdev.launcher.config.data;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads the home scene's settings (e.g. "scene_id", the scene on the home screen) from any
 * process of the app; open, read, then close.
 */
public class SceneConfigReader {

    public static final String PREFS_NAME = "home_scene";

    private SharedPreferences prefs;

    private SceneConfigReader(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public static SceneConfigReader open(Context context) {
        return new SceneConfigReader(context.getSharedPreferences(PREFS_NAME, Context.MODE_MULTI_PROCESS));
    }

    public String getString(String key) {
        return prefs.getString(key, null);
    }

    public void close() {
        prefs = null;
    }
}
