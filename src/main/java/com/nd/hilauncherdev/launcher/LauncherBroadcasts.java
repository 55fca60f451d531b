package com.nd.hilauncherdev.launcher;

/**
 * Broadcast actions the launcher listens for.
 */
public class LauncherBroadcasts {
    /** Sent by WallpaperChangeService once a wallpaper has been applied. */
    public static final String ACTION_WALLPAPER_CHANGE_FINISH = "com.nd.hilauncherdev.wallpaper.WallpaperChangeService.FINISH_CHANGE";
}
