/*
 * Sends debug messages to the system log under one tag.
 */
package com.nd.hilauncherdev.kitset.util;

import android.util.Log;

public class LogUtil {

    private static final String TAG = "Launcher";

    public static void log(String msg) {
        Log.d(TAG, msg);
    }
}
