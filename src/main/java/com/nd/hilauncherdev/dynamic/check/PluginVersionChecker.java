package com.nd.hilauncherdev.dynamic.check;

import android.content.Context;
import android.content.pm.PackageInfo;

import java.io.File;

/**
 * Whether a plugin file is there and new enough: its version is the versionCode of the package
 * it holds (0 for a plain jar).
 */
public class PluginVersionChecker {

    public static final int STATE_OK = 0;
    public static final int STATE_NOT_FOUND = 1;
    public static final int STATE_TOO_OLD = 2;

    public int getPluginState(Context context, String pluginPath, int minVersion) {
        if (pluginPath == null || !new File(pluginPath).exists()) {
            return STATE_NOT_FOUND;
        }
        PackageInfo info = context.getPackageManager().getPackageArchiveInfo(pluginPath, 0);
        int version = info == null ? 0 : info.versionCode;
        return version < minVersion ? STATE_TOO_OLD : STATE_OK;
    }
}
