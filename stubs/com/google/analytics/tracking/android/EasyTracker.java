package com.google.analytics.tracking.android;

import android.app.Activity;

/** Stand-in for the screen-tracking analytics SDK: nothing is tracked in this build. */
public class EasyTracker {
    private static final EasyTracker INSTANCE = new EasyTracker();

    public static EasyTracker getInstance() {
        return INSTANCE;
    }

    public void activityStart(Activity activity) {
    }

    public void activityStop(Activity activity) {
    }
}
