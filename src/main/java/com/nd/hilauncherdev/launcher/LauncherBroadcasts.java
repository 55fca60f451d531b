package com.nd.hilauncherdev.launcher;

/**
 * Broadcast actions the launcher listens for.
 */
public class LauncherBroadcasts {
    /** Sent by WallpaperChangeService once a wallpaper has been applied. */
    public static final String ACTION_WALLPAPER_CHANGE_FINISH = "com.nd.hilauncherdev.wallpaper.WallpaperChangeService.FINISH_CHANGE";

    /** My phone's backup tool asks for a backup or a restore of the desktop ("backupPath" extra). */
    public static final String ACTION_CALL_BACKUP = "action_myphone_mybackup_CALL_BACKUP";
    public static final String ACTION_CALL_RESTORE = "action_myphone_mybackup_CALL_RESTORE";
    /** The wallpaper filter chosen ("filterPath"), or deleted ("isDelImage" = "del"). */
    public static final String ACTION_WALLPAPER_FILTER = "com.nd.hilauncherdev.WALLPAPER_FILTER";
}
