package com.nd.hilauncherdev.scene.shop;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * An app was installed or removed, which may be this APK scene: the download panel is redone.
 */
class PackageChangeReceiver extends BroadcastReceiver {
    final SceneShopDetailActivity activity;

    PackageChangeReceiver(SceneShopDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.updateDownloadState();
    }
}
