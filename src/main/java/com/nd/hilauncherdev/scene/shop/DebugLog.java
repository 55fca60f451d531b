/*
 * Thin wrappers over android.util.Log: debug, log and error write at debug, info and error level
 * under the caller's tag.
 */
package com.nd.hilauncherdev.scene.shop;

import android.util.Log;

/**
 * Log output of the scene shop.
 */
class DebugLog {
    static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    static void log(String tag, String msg) {
        Log.i(tag, msg);
    }

    static void error(String tag, String msg) {
        Log.e(tag, msg);
    }
}
