package com.nd.hilauncherdev.widget.wallpaper.v7;

/**
 * Told when the wallpaper bar has been hidden.
 */
public interface WallpaperHideCallback {
    void onHide();
}
