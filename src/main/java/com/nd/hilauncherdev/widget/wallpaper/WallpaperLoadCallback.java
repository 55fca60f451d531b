package com.nd.hilauncherdev.widget.wallpaper;

import com.nd.hilauncherdev.myphone.wallpaper.model.WallpaperInfo;

/**
 * Told on the main thread which new wallpaper was found; null when there is none.
 */
public interface WallpaperLoadCallback {
    void onLoad(WallpaperInfo wallpaper);
}
