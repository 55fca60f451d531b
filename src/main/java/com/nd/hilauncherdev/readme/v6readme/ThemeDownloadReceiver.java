/*
 * Updates ThemeItem entries in the theme-choice view's themeById map and asks the view to redraw.
 * A download-state broadcast carries progress for one theme, and any other action is handled as an
 * install result.
 */
package com.nd.hilauncherdev.readme.v6readme;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.nd.hilauncherdev.webconnect.downloadmanage.constant.DownloadManageConstants;

/**
 * Shows the recommended theme's download on the theme-choice page: progress from the download
 * manager ("identification", "state", "progress"), and the theme's local id ("themeid") once
 * installed ("serverThemeID").
 */
class ThemeDownloadReceiver extends BroadcastReceiver {
    final ReadMeThemeChooseView owner;

    ThemeDownloadReceiver(ReadMeThemeChooseView owner) {
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (DownloadManageConstants.ACTION_DOWNLOAD_STATE.equals(intent.getAction())) {
            ThemeItem item = (ThemeItem) owner.themeById.get(intent.getStringExtra("identification"));
            if (item != null) {
                // A missing extra keeps the item's current value, so a broadcast that carries only
                // state leaves progress unchanged.
                item.downloadState = intent.getIntExtra("state", item.downloadState);
                item.progress = intent.getIntExtra("progress", item.progress);
                owner.updateProgress();
            }
        } else {
            ThemeItem item = (ThemeItem) owner.themeById.get(intent.getStringExtra("serverThemeID"));
            if (item != null) {
                item.themeId = intent.getStringExtra("themeid");
                item.installed = true;
                // Sets state 3 (done, as ThemeItem defines it) and hides the progress display,
                // since the theme is now installed.
                item.downloadState = 3;
                owner.hideProgress();
            }
        }
    }
}
