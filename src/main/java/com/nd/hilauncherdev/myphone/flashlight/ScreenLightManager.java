/*
 * Keeps one process-wide list of registered activities: register adds an activity unless it is
 * already listed, unregister removes it, and getInstance lazily creates the single shared manager.
 */
package com.nd.hilauncherdev.myphone.flashlight;

import android.app.Activity;

import java.util.ArrayList;

/**
 * The screen-light screens now in the foreground, each kept at full brightness while listed.
 */
public class ScreenLightManager {

    private static ScreenLightManager instance;

    private final ArrayList activities = new ArrayList();

    public static synchronized ScreenLightManager getInstance() {
        if (instance == null) {
            instance = new ScreenLightManager();
        }
        return instance;
    }

    public void register(Activity activity) {
        // The contains check keeps each activity listed once, so one unregister removes it
        // completely.
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public void unregister(Activity activity) {
        activities.remove(activity);
    }
}
