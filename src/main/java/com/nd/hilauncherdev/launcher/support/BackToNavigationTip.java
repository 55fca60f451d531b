/*
 * Shows the navigation tip the first time show is called, then never again, using a flag in the
 * "launcher_tips" preferences. The flag is saved before the tip is shown, so a failure inside
 * showTip still counts as shown. When no launcher is held, nothing happens and the flag stays
 * unset.
 */
package com.nd.hilauncherdev.launcher.support;

import android.content.Context;
import android.content.SharedPreferences;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.datamodel.LauncherHolder;
import com.nd.hilauncherdev.launcher.Launcher;

/**
 * Tells the user, once, that BACK on the default screen opens the navigation screen.
 */
public class BackToNavigationTip {
    private static final String KEY = "back_to_navigation_tip_shown";

    public static void show() {
        Launcher launcher = LauncherHolder.getLauncher();
        if (launcher == null) {
            return;
        }
        SharedPreferences prefs = launcher.getSharedPreferences("launcher_tips", Context.MODE_PRIVATE);
        if (!prefs.getBoolean(KEY, false)) {
            prefs.edit().putBoolean(KEY, true).apply();
            launcher.showTip(launcher.getText(R.string.launcher_settings_navigation));
        }
    }
}
