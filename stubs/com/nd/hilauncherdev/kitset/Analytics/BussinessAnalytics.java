package com.nd.hilauncherdev.kitset.Analytics;

import android.content.Context;

/** Stand-in for the business (ad and page) statistics wrapper: nothing is reported in this build. */
public class BussinessAnalytics {
    public static void submitClickEvent(Context context, int... ids) {
    }

    public static void submitPageStartEvent(Context context, int pageId) {
    }

    public static void submitPageEndEvent(Context context, int pageId) {
    }
}
