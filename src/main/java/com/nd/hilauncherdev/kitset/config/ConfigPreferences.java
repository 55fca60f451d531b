/*
 * Stores news category strings and a push count in the "config_preferences" SharedPreferences file
 * behind one shared instance. Every setter commits synchronously before it returns, and
 * getInstance replaces the instance when the application context object changes.
 */
package com.nd.hilauncherdev.kitset.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.nd.hilauncherdev.datamodel.LauncherHolder;

/**
 * Data the launcher keeps for its online parts (news categories, push counts), in the
 * preferences file "config_preferences".
 */
public class ConfigPreferences {
    private static ConfigPreferences instance;

    private final Context context;
    private final SharedPreferences prefs;

    private ConfigPreferences(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences("config_preferences", Context.MODE_PRIVATE);
    }

    public static synchronized ConfigPreferences getInstance() {
        Context ctx = LauncherHolder.getApplicationContext();
        // A new instance is built only when none exists or the application context is a different
        // object. Otherwise callers share one prefs handle.
        if (instance == null || instance.context != ctx) {
            instance = new ConfigPreferences(ctx);
        }
        return instance;
    }

    public String getAllNewsTagAndCate() {
        // Both category getters return an empty string when nothing has been saved.
        return prefs.getString("all_news_tag_and_cate", "");
    }

    public void setAllNewsTagAndCate(String value) {
        prefs.edit().putString("all_news_tag_and_cate", value).commit();
    }

    public String getSelectedNewsTagAndCate() {
        return prefs.getString("selected_news_tag_and_cate", "");
    }

    public void setSelectedNewsTagAndCate(String value) {
        prefs.edit().putString("selected_news_tag_and_cate", value).commit();
    }

    public int getPushCount() {
        // Defaults to 0 until setPushCount stores a value.
        return prefs.getInt("push_count", 0);
    }

    public void setPushCount(int count) {
        prefs.edit().putInt("push_count", count).commit();
    }
}
