package com.nd.hilauncherdev.kitset.Analytics;

import android.content.Context;

/** Stand-in for the analytics wrapper's online texts: none are served, so callers use their own. */
public class OtherAnalytics {
    public static String getLaucherShareResContent(Context context) {
        return null;
    }
}
