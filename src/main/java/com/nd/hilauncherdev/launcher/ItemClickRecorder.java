/*
 * Keeps a launch counter per intent in the private "item_click_record" preferences, reached
 * through a lazily built singleton.
 */
package com.nd.hilauncherdev.launcher;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.nd.hilauncherdev.launcher.info.ShortcutInfo;

/**
 * Counts the launches of each workspace item, keyed by its intent.
 */
public class ItemClickRecorder {
    private static ItemClickRecorder instance;

    public static synchronized ItemClickRecorder getInstance() {
        if (instance == null) {
            instance = new ItemClickRecorder();
        }
        return instance;
    }

    public void onItemClicked(ShortcutInfo info, View v) {
        if (info == null || info.intent == null) {
            return;
        }
        SharedPreferences prefs = v.getContext().getSharedPreferences("item_click_record", Context.MODE_PRIVATE);
        String key = info.intent.toUri(0);
        // The key is the intent's uri. An unseen key starts from 0, so the first click stores 1.
        // apply() writes in the background.
        prefs.edit().putInt(key, prefs.getInt(key, 0) + 1).apply();
    }
}
