package com.nd.hilauncherdev.kitset.Analytics.facebook;

import android.content.Context;

/** Stand-in for the social network's app-events wrapper: no event is sent in this build. */
public class FBAnalytics {
    public static void submitEvent(Context context, String event) {
    }
}
