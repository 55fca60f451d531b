package com.nd.hilauncherdev.launcher.broadcast;

import android.content.BroadcastReceiver;

/**
 * Base of the launcher's own receivers, with the actions they exchange inside the app.
 */
public abstract class HiBroadcastReceiver extends BroadcastReceiver {
    /** An old-format theme was imported and is to be applied. */
    public static final String APPLY_OLD_THEME_ACTION = "com.nd.hilauncherdev.APPLY_OLD_THEME";
    /** An app's unread count ("apphinttype", "apphintcount") changed. */
    public static final String APP_HINT_FILTER = "com.nd.hilauncherdev.APP_HINT";
    /** The search widget redraws (its settings or hot words changed). */
    public static final String ACTION_REFRESH_SEARCH_WIDGET_UI = "com.nd.hilauncherdev.REFRESH_SEARCH_WIDGET_UI";
    /** The wallpaper swap stops flashing. */
    public static final String ACTION_STOP_FLASH_SWAP_WALLPAPER = "com.nd.hilauncherdev.STOP_FLASH_SWAP_WALLPAPER";
}
