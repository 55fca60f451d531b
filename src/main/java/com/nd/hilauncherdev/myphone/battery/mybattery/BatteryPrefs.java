package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The battery part's own preferences file, kept apart from the launcher's "settings".
 */
public class BatteryPrefs {
    private static BatteryPrefs instance;
    private final SharedPreferences prefs;

    private BatteryPrefs(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("battery_prefs", Context.MODE_PRIVATE);
    }

    public static synchronized BatteryPrefs getInstance(Context context) {
        if (instance == null)
            instance = new BatteryPrefs(context);
        return instance;
    }

    public SharedPreferences getSharedPreferences(Context context) {
        return prefs;
    }

    public boolean getBoolean(String key, boolean def) {
        return prefs.getBoolean(key, def);
    }
}
