package com.nd.hilauncherdev.app;

import android.util.Log;

import com.nd.hilauncherdev.launcher.info.ShortcutInfo;

/**
 * One click on a home-screen item: what it was and when.
 */
public class AppClickRecord {

    final CharSequence title;
    final String intent;
    final long time;

    public AppClickRecord(ShortcutInfo info) {
        title = info.title;
        intent = info.intent == null ? null : info.intent.toUri(0);
        time = System.currentTimeMillis();
    }

    /** Logs the recent clicks, oldest first. */
    public static void dump() {
        for (AppClickRecord r : AppCache.getInstance().getRecords()) {
            Log.d("AppClickRecord", r.time + " " + r.title + " " + r.intent);
        }
    }
}
