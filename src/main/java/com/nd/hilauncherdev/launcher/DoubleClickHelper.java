package com.nd.hilauncherdev.launcher;

import android.content.Context;

/**
 * Double-tapping the desktop is carried out by the promoted app (LauncherPromoHelper): the
 * gesture is offered when there is one, and usable once that app is installed.
 */
public class DoubleClickHelper {

    public static boolean isSupported() {
        return LauncherPromoHelper.hasPromoItem();
    }

    public static boolean isEnabled(Context context) {
        return LauncherPromoHelper.isPromoInstalled(context);
    }

    /** Asks the user to install the promoted app. */
    public static void requestEnable(Context context) {
        LauncherPromoHelper.showSizePrompt(context);
    }
}
