/*
 * Bitmap helpers for icons and images: recycling that skips null and already recycled bitmaps,
 * turning any drawable into a bitmap, tinting, and decoding at reduced size. loadBitmap reads the
 * image twice, first for its bounds only, then for pixels at a power-of-two sample chosen from
 * those bounds.
 */
package com.nd.hilauncherdev.kitset.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import java.io.InputStream;

public class BitmapUtils {

    public static void recycle(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    public static void recycleDrawable(Drawable d) {
        if (d instanceof BitmapDrawable) {
            recycle(((BitmapDrawable) d).getBitmap());
        }
    }

    /**
     * A BitmapDrawable's own bitmap is returned, not a copy, so recycling the result also recycles
     * the drawable's bitmap.
     */
    public static Bitmap drawableToBitmap(Drawable d) {
        if (d instanceof BitmapDrawable && ((BitmapDrawable) d).getBitmap() != null) {
            return ((BitmapDrawable) d).getBitmap();
        }
        // Drawables without an intrinsic size report -1, so each side is raised to at least 1,
        // since createBitmap rejects sizes of zero or less.
        int w = Math.max(1, d.getIntrinsicWidth());
        int h = Math.max(1, d.getIntrinsicHeight());
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmp);
        d.setBounds(0, 0, w, h);
        d.draw(c);
        return bmp;
    }

    /** Decodes the resource at 1/sampleSize of its size; null when it cannot be decoded. */
    public static Bitmap decodeResource(Context context, int resId, int sampleSize) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inSampleSize = sampleSize;
        return BitmapFactory.decodeResource(context.getResources(), resId, opts);
    }

    /** A copy of the icon with every visible pixel painted in the colour (alpha kept). */
    public static Bitmap applyTint(Bitmap src, int color) {
        if (src == null) {
            return null;
        }
        Bitmap out = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        // SRC_IN keeps the source alpha and replaces its colour, so a half-transparent edge pixel
        // comes out as the tint at half alpha.
        p.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        new Canvas(out).drawBitmap(src, 0, 0, p);
        return out;
    }

    /**
     * Decodes the image no smaller than width x height needs; null on failure. A uri without a
     * scheme is a file path.
     */
    public static Bitmap loadBitmap(Uri uri, Context context, int width, int height) {
        if (uri.getScheme() == null) {
            // A bare path becomes a file uri so the content resolver can open it.
            uri = Uri.fromFile(new java.io.File(uri.getPath()));
        }
        InputStream in = null;
        try {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = true;
            in = context.getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(in, null, opts);
            in.close();
            int sample = 1;
            // Doubles the sample while halving once more still meets both target sizes. For a
            // 4000x3000 image and a 1000x700 target, 2000x1500 and 1000x750 pass but 500x375
            // fails, so sample 4 decodes 1000x750. A target side of 0 or less keeps sample 1.
            while (width > 0 && height > 0 && opts.outWidth / (sample * 2) >= width && opts.outHeight / (sample * 2) >= height) {
                sample *= 2;
            }
            opts.inJustDecodeBounds = false;
            opts.inSampleSize = sample;
            in = context.getContentResolver().openInputStream(uri);
            Bitmap bmp = BitmapFactory.decodeStream(in, null, opts);
            in.close();
            return bmp;
        } catch (Exception e) {
            return null;
        } finally {
            // Closes a stream an exception left open; errors from closing are ignored.
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ignored) {
                }
            }
        }
    }
}
