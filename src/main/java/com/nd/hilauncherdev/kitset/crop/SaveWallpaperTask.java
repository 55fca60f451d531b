package com.nd.hilauncherdev.kitset.crop;

import android.graphics.Bitmap;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Off the UI thread: keeps the uncropped picture of the new wallpaper in the cache dir, so a
 * later edit of the current wallpaper starts from the whole picture; then closes the screen.
 */
public class SaveWallpaperTask implements Runnable {

    private final CropImageActivity activity;
    private final Bitmap source;

    public SaveWallpaperTask(CropImageActivity activity, Bitmap source) {
        this.activity = activity;
        this.source = source;
    }

    public void run() {
        OutputStream out = null;
        try {
            out = new FileOutputStream(CropImageActivity.cacheDir + "/" + CropImageActivity.TEMP_WALLPAPER_FILE_NAME);
            source.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (Exception e) {
            Log.w("SaveWallpaperTask", e.toString());
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
            } catch (Exception e) {
            }
        }
        activity.mHandler.post(new Runnable() {
            public void run() {
                activity.finish();
            }
        });
    }
}
