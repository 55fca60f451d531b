/*
 * Searches the saved wallpapers on a background thread for the first one, in file-name order, that
 * the repository has not marked used, then posts the result so the callback is told on the main
 * thread, as WallpaperLoadCallback expects. The callback gets null when no wallpaper is saved or
 * when every one is already used.
 */
package com.nd.hilauncherdev.widget.wallpaper;

import android.content.Context;

import com.nd.hilauncherdev.kitset.util.ThreadUtils;
import com.nd.hilauncherdev.myphone.wallpaper.model.WallpaperInfo;

/**
 * Looks through the saved wallpapers off the main thread for the first one not used yet.
 */
public class WallpaperPreviewLoader {

    public void load(final Context context, final WallpaperRepository repository, final WallpaperLoadCallback callback) {
        ThreadUtils.runInBackground(new Runnable() {
            public void run() {
                WallpaperInfo found = null;
                for (WallpaperInfo w : repository.getWallpapers()) {
                    if (!repository.isUsed(context, w)) {
                        found = w;
                        break;
                    }
                }
                // The loop reassigns found, so a final copy is needed for the inner Runnable to
                // capture it.
                final WallpaperInfo wallpaper = found;
                ThreadUtils.postTask(new Runnable() {
                    public void run() {
                        callback.onLoad(wallpaper);
                    }
                });
            }
        });
    }
}
