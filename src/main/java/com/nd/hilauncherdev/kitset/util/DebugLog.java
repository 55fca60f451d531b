package com.nd.hilauncherdev.kitset.util;

import android.util.Log;

/**
 * Debug messages to the system log.
 */
public class DebugLog {

    public static void debug(String message) {
        Log.d("DebugLog", message);
    }
}
