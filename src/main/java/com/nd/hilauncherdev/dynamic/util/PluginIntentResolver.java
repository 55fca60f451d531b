/*
 * Reads the activities declared by the plugin archive and returns the intent's component class
 * name only when one of them has exactly that name. An intent without an explicit component, an
 * unreadable archive or no match gives "".
 */
package com.nd.hilauncherdev.dynamic.util;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.nd.hilauncherdev.datamodel.LauncherHolder;

/**
 * Finds the plugin activity an intent names.
 */
public class PluginIntentResolver {

    /** The class the intent names when the plugin file declares it, else "". */
    public static String resolveActivityClassName(String pluginPath, Intent intent) {
        if (intent.getComponent() == null) {
            return "";
        }
        String className = intent.getComponent().getClassName();
        // getPackageArchiveInfo returns null for a file it cannot parse, hence the null checks.
        PackageInfo info = LauncherHolder.getApplicationContext().getPackageManager()
                .getPackageArchiveInfo(pluginPath, PackageManager.GET_ACTIVITIES);
        if (info != null && info.activities != null) {
            for (ActivityInfo activity : info.activities) {
                // The comparison is exact, so the intent must name the full class name the archive
                // declares.
                if (className.equals(activity.name)) {
                    return className;
                }
            }
        }
        return "";
    }
}
