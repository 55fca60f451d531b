package com.nd.hilauncherdev.kitset.Analytics;

import android.content.Context;

/** Stand-in for the analytics wrapper over the maker's statistics server: no event leaves this build. */
public class HiAnalytics {
    /** Whether event labels carry the package name; the statistics server is absent, so they don't. */
    public static boolean report_with_packagename = false;

    public static void submitEvent(Context context, int eventId, String label) {
    }

    /** The distribution channel the statistics server knows this build by: none. */
    public static String getChannel(Context context) {
        return null;
    }
}
