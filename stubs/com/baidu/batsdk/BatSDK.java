package com.baidu.batsdk;

import android.content.Context;

/** Stand-in for the crash-reporting SDK: this build reports nothing, so its lifecycle hooks do nothing. */
public class BatSDK {
    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
