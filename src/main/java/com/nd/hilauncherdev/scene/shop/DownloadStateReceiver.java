/*
 * Reads the sceneId, downloadState and progress extras that sendState puts on the broadcast. It
 * turns each state for the scene the detail page shows into one call on the activity.
 */
package com.nd.hilauncherdev.scene.shop;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Shows the download service's news about the scene on the detail page.
 */
class DownloadStateReceiver extends BroadcastReceiver {
    final SceneShopDetailActivity activity;

    DownloadStateReceiver(SceneShopDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String sceneId = intent.getStringExtra("sceneId");
        // Broadcasts for other scenes, or without a sceneId, are dropped.
        if (sceneId == null || !sceneId.equals(activity.currentScene.sceneId)) {
            return;
        }
        // String.valueOf turns a missing state into "null", so the equals checks below need no
        // null test. "pause" and unknown states match no branch and change nothing.
        String state = String.valueOf(intent.getStringExtra("downloadState"));
        if (state.equals("downloading") || state.equals("progress")) {
            activity.onDownloadProgress(intent.getIntExtra("progress", 0));
        } else if (state.equals("completed")) {
            activity.onInstallCompleted(sceneId, SceneOperator.getInstance().getScenePath(sceneId), activity.currentScene.packageName,
                    activity.currentScene.activityName);
        } else if (state.equals("failed")) {
            activity.resetToReady();
        }
    }
}
