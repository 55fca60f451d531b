package com.nd.hilauncherdev.launcher.broadcast;

import com.nd.hilauncherdev.launcher.Launcher;

/**
 * Launcher-side reactions tied to the broadcasts it gets.
 */
public class LauncherBroadcastHelper {

    /**
     * The launcher left the screen: the add-boot panel is put away so that the next return shows
     * the desktop.
     */
    public static void onLauncherStop(Launcher launcher) {
        if (launcher.isAddBootShown()) {
            launcher.hideAddBootView(false);
        }
    }
}
