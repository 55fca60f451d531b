package com.nd.hilauncherdev.launcher;

import com.nd.hilauncherdev.widget.wallpaper.v7.WallpaperHideCallback;

/**
 * Brings the search bar back once the wallpaper drawer has been put away on the workspace.
 */
class WallpaperDrawerHideCallback implements WallpaperHideCallback {
    final Launcher launcher;

    WallpaperDrawerHideCallback(Launcher launcher) {
        this.launcher = launcher;
    }

    public void onHide() {
        if (!launcher.isDrawerShowing() && !launcher.navigationContainer.isOnNavigation()) {
            launcher.startSearchBar();
        }
    }
}
