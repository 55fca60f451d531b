/*
 * load checks the memory cache by address first. On a miss it decodes on a background thread,
 * downloading for online addresses and reading the file otherwise. It then caches the drawable and
 * posts it to the callback on the main looper.
 */
package com.nd.hilauncherdev.scene.shop;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;

import com.nd.hilauncherdev.datamodel.LauncherHolder;
import com.nd.hilauncherdev.kitset.util.ThreadUtils;

import java.io.InputStream;
import java.net.URL;

/**
 * How scene thumbnails are decoded: shrunk by powers of two to about THUMB_SIZE pixels. Loaded
 * pictures are kept in memory by address; loadOnline and loadLocal give one at once when kept,
 * else null, and then hand it to the callback once loaded.
 */
class SceneImageOptions {
    static final int THUMB_SIZE = 320;

    /**
     * Counts entries, not bytes, because sizeOf is not overridden: at most 32 drawables of any
     * size are kept.
     */
    private static final LruCache<String, Drawable> CACHE = new LruCache<String, Drawable>(32);
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    Drawable loadOnline(String url, SceneImageCallback callback) {
        return load(url, true, callback);
    }

    Drawable loadLocal(String path, SceneImageCallback callback) {
        return load(path, false, callback);
    }

    private Drawable load(final String src, final boolean online, final SceneImageCallback callback) {
        // A null address gives null, and the callback is never called.
        if (src == null) {
            return null;
        }
        Drawable cached = CACHE.get(src);
        if (cached != null) {
            return cached;
        }
        ThreadUtils.runInBackground(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = online ? download(src) : decode(src);
                // A failed download or decode ends silently: the callback is not called and
                // nothing is cached, so a later load tries again.
                if (bitmap == null) {
                    return;
                }
                final Drawable drawable = new BitmapDrawable(LauncherHolder.getApplicationContext().getResources(), bitmap);
                CACHE.put(src, drawable);
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        // The drawable the callback returns is ignored.
                        callback.onImage(drawable);
                    }
                });
            }
        });
        return null;
    }

    private static Bitmap download(String url) {
        try {
            InputStream in = new URL(url).openStream();
            try {
                // Online pictures are decoded at full size; only local files go through the
                // THUMB_SIZE shrink.
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (Exception e) {
            return null;
        }
    }

    Bitmap decode(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        // Doubles the sample size while the halved width still reaches 320. Example: a width of
        // 1440 goes from 1 to 2 (720 px) to 4 (360 px), then stops since 1440/8 = 180 < 320, so
        // the file decodes 360 px wide. An unreadable file leaves the loop at once with a sample
        // size of 1.
        while (options.outWidth / (options.inSampleSize * 2) >= THUMB_SIZE) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }
}
