/*
 * Decodes the bounds only, then decodes the pixels at the largest power-of-two inSampleSize that
 * keeps the shorter side at least 160 pixels; a null path gives null.
 */
package com.nd.hilauncherdev.myphone.myfile.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Decodes a picture file shrunk by powers of two to about thumbnail size.
 */
class ThumbnailDecoder {
    private static final int THUMB_SIZE = 160;

    static Bitmap decode(String path) {
        if (path == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        // Example: a 1000x700 picture gives 700/2=350 and 700/4=175, both at least 160, but
        // 700/8=87, so inSampleSize ends at 4.
        while (Math.min(options.outWidth, options.outHeight) / (options.inSampleSize * 2) >= THUMB_SIZE) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }
}
