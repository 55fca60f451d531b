package com.nd.hilauncherdev.readme;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.nd.hilauncherdev.webconnect.downloadmanage.constant.DownloadManageConstants;

/**
 * Follows the plugin download of the apply page: download-manager states ("identification",
 * "state", "progress", and "downloadSize"/"totalSize" when given), and the installed broadcast
 * ("serverThemeID"), which counts as state 3.
 */
class InstallStateReceiver extends BroadcastReceiver {
    final ReadMeSlidingView owner;

    InstallStateReceiver(ReadMeSlidingView owner) {
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (DownloadManageConstants.ACTION_DOWNLOAD_STATE.equals(intent.getAction())) {
            owner.pluginId = intent.getStringExtra("identification");
            owner.state = intent.getIntExtra("state", owner.state);
            owner.progress = intent.getIntExtra("progress", owner.progress);
            if (intent.hasExtra("totalSize")) {
                owner.totalSize = intent.getStringExtra("totalSize");
                owner.downloadedSize = intent.getStringExtra("downloadSize");
            }
        } else {
            owner.pluginId = intent.getStringExtra("serverThemeID");
            owner.state = 3;
        }
        owner.updateInstallState();
    }
}
