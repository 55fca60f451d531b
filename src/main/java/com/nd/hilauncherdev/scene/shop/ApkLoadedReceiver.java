package com.nd.hilauncherdev.scene.shop;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The local scenes were reloaded: the download panel is redone.
 */
class ApkLoadedReceiver extends BroadcastReceiver {
    final SceneShopDetailActivity activity;

    ApkLoadedReceiver(SceneShopDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.updateDownloadState();
    }
}
