package com.nd.hilauncherdev.widget.wallpaper;

import android.view.View;

import com.nd.hilauncherdev.myphone.wallpaper.model.WallpaperInfo;

/**
 * The new-wallpaper tile gets the wallpaper found and shows it; with none found it goes.
 */
class PreviewLoadListener implements WallpaperLoadCallback {
    private final FloatPreviewView view;

    PreviewLoadListener(FloatPreviewView view) {
        this.view = view;
    }

    @Override
    public void onLoad(WallpaperInfo wallpaper) {
        if (wallpaper == null) {
            view.setVisibility(View.GONE);
        } else {
            view.setWallpaper(wallpaper);
            view.loadPreviewBitmap();
        }
    }
}
