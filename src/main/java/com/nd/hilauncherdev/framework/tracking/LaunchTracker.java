package com.nd.hilauncherdev.framework.tracking;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import com.nd.hilauncherdev.launcher.info.ShortcutInfo;

import java.lang.ref.WeakReference;

/**
 * Notes which home-screen item was last opened and, when the user comes back to the launcher,
 * how long they stayed in it.
 */
public class LaunchTracker {

    private static final String TAG = "LaunchTracker";

    private static CharSequence lastTitle;
    private static long launchedAt;

    public static void onItemLaunched(WeakReference<? extends Context> launcher, ShortcutInfo info, View view) {
        lastTitle = info.title;
        launchedAt = SystemClock.elapsedRealtime();
    }

    public static void onLauncherReturn(WeakReference<? extends Context> launcher) {
        if (lastTitle != null) {
            Log.i(TAG, "back from " + lastTitle + " after " + (SystemClock.elapsedRealtime() - launchedAt) + " ms");
            lastTitle = null;
        }
    }
}
