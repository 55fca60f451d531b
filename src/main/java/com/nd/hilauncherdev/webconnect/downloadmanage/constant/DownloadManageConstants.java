package com.nd.hilauncherdev.webconnect.downloadmanage.constant;

/**
 * Broadcasts of the download manager.
 */
public class DownloadManageConstants {
    /**
     * A download moved on: extras "identification", "progress" (0-100) and "state" (0 started or
     * running, 1 paused, 2 failed, 3 done, 4 resumed).
     */
    public static final String ACTION_DOWNLOAD_STATE = "com.nd.hilauncherdev.DOWNLOAD_STATE";
    /** Opens the download manager screen; extra "SHOW_TYPE" picks its list (0: all downloads). */
    public static final String ACTION_DOWNLOAD_MANAGE = "com.nd.hilauncherdev.DOWNLOAD_MANAGE";
}
