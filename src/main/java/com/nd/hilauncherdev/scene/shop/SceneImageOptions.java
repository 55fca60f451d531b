package com.nd.hilauncherdev.scene.shop;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * How scene thumbnails are decoded: shrunk by powers of two to about THUMB_SIZE pixels.
 */
class SceneImageOptions {
    static final int THUMB_SIZE = 320;

    Bitmap decode(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        while (options.outWidth / (options.inSampleSize * 2) >= THUMB_SIZE) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }
}
