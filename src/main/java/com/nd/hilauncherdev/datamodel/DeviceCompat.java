package com.nd.hilauncherdev.datamodel;

import android.os.Build;

/**
 * What the device lets the launcher do.
 */
public class DeviceCompat {
    /**
     * The last two-finger gesture choice opens the notification panel, which apps may no longer
     * do from Android 12 on.
     */
    public static boolean isLastDoubleGestureOptionHidden() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S;
    }
}
