package com.nd.hilauncherdev.launcher;

/**
 * Actions of the launcher's wallpaper receivers.
 */
public class LauncherActions {
    /** The crop screen closes once the wallpaper change service reports the new wallpaper. */
    public static final String RECEIVER_ACTION = LauncherBroadcasts.ACTION_WALLPAPER_CHANGE_FINISH;
}
