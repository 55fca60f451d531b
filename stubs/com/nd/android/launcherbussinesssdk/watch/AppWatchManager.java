package com.nd.android.launcherbussinesssdk.watch;

import android.content.Context;

/** Stand-in for the business SDK's app-usage watcher: nothing is watched in this build, so nothing is released. */
public class AppWatchManager {
    private static final AppWatchManager INSTANCE = new AppWatchManager();

    public static AppWatchManager getInstance() {
        return INSTANCE;
    }

    public void release(Context context) {
    }
}
