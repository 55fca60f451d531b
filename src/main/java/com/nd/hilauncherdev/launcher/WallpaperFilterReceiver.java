/*
 * Applies a wallpaper filter chosen by broadcast. The "filterPath" extra names the filter, which
 * is saved in SettingsManager and passed to LauncherAnimationHelp. A "del" value in "isDelImage"
 * aimed at the current filter switches to "no_filter" instead. A success toast appears for any
 * filter other than "no_filter".
 */
package com.nd.hilauncherdev.launcher;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.datamodel.LauncherHolder;
import com.nd.hilauncherdev.launcher.broadcast.BroadcastHandler;
import com.nd.hilauncherdev.launcher.broadcast.LauncherBroadcastHelper;
import com.nd.hilauncherdev.settings.SettingsManager;

class WallpaperFilterReceiver implements BroadcastHandler {
    final LauncherBroadcastHelper owner;

    WallpaperFilterReceiver(LauncherBroadcastHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            Launcher mLauncher = LauncherHolder.getLauncher();
            if (mLauncher != null) {
                String packageName = intent.getStringExtra("filterPath");
                String isDelStr = intent.getStringExtra("isDelImage");
                if (isDelStr != null && isDelStr.equals("del")) {
                    final String curPkgName = SettingsManager.getInstance().getWallpaperFilterPath();
                    // Example: with current filter "a", a broadcast with filterPath "a" and
                    // isDelImage "del" resets to no_filter, while deleting "b" under "a" applies
                    // "b".
                    if (curPkgName.equals(packageName)) {
                        packageName = "no_filter";
                    }
                }

                // Without a filterPath extra nothing is saved, applied or shown.
                if (mLauncher != null && packageName != null) {
                    SettingsManager.getInstance().setWallpaperFilterPath(packageName);
                    LauncherAnimationHelp.setWallPaperFilterPath(packageName, mLauncher);
                    if (packageName != null && !packageName.equals("no_filter")) {
                        Toast.makeText(mLauncher, mLauncher.getResources().getString(
                                                R.string.filter_apply_success), Toast.LENGTH_SHORT)
                                .show();
                    }
                }
            }
        }
    }
}
