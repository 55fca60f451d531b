package com.nd.hilauncherdev.kitset.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;
import android.widget.ImageView;

import com.dorado.android.launcher91.R;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Shows an image from a file path or an http(s) address in an ImageView. Decoding runs off the
 * UI thread; decoded images are kept in a memory cache until release.
 */
public class ImageLoadUtils {

    private static final LruCache<String, Bitmap> CACHE = new LruCache<String, Bitmap>(8 * 1024 * 1024) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };

    public static void loadImage(Context context, ImageView view, String src) {
        loadImage(context, view, src, true);
    }

    /** cache false: the image is shown but not kept in memory (e.g. large, one-off pictures). */
    public static void loadImage(Context context, final ImageView view, final String src, final boolean cache) {
        if (StringUtils.isEmpty(src)) {
            return;
        }
        Bitmap cached = CACHE.get(src);
        // The view remembers the last address asked for, so a recycled view ignores late results.
        view.setTag(R.id.image, src);
        if (cached != null) {
            view.setImageBitmap(cached);
            return;
        }
        ThreadUtils.runInBackground(new Runnable() {
            public void run() {
                final Bitmap bmp = decode(src);
                if (bmp == null) {
                    return;
                }
                if (cache) {
                    CACHE.put(src, bmp);
                }
                view.post(new Runnable() {
                    public void run() {
                        if (src.equals(view.getTag(R.id.image))) {
                            view.setImageBitmap(bmp);
                        }
                    }
                });
            }
        });
    }

    private static Bitmap decode(String src) {
        try {
            if (src.startsWith("http://") || src.startsWith("https://")) {
                HttpURLConnection conn = (HttpURLConnection) new URL(src).openConnection();
                conn.setConnectTimeout(10000);
                conn.setReadTimeout(10000);
                InputStream in = conn.getInputStream();
                try {
                    return BitmapFactory.decodeStream(in);
                } finally {
                    in.close();
                    conn.disconnect();
                }
            }
            return BitmapFactory.decodeFile(src);
        } catch (Exception e) {
            return null;
        }
    }

    /** Drops the cached images when the screen that showed them goes away. */
    public static void release(Context context) {
        CACHE.evictAll();
    }
}
