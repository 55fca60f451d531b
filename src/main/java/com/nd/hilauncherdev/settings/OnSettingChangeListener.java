package com.nd.hilauncherdev.settings;

import android.content.SharedPreferences;

/**
 * Told when a setting it registered for with SettingsManager.registerListener changes.
 */
public interface OnSettingChangeListener {
    void onSettingChanged(SharedPreferences prefs, String key);
}
