/*
 * A single shared instance hands out the system wallpaper manager. The manager is looked up again
 * on each call, using the application context the launcher holder keeps.
 */
package com.nd.hilauncherdev.launcher.support;

import android.app.WallpaperManager;

import com.nd.hilauncherdev.datamodel.LauncherHolder;

/**
 * System services the launcher's parts share.
 */
public class LauncherSupport {
    private static final LauncherSupport INSTANCE = new LauncherSupport();

    public static LauncherSupport getInstance() {
        return INSTANCE;
    }

    public WallpaperManager getWallpaperManager() {
        return WallpaperManager.getInstance(LauncherHolder.getApplicationContext());
    }
}
