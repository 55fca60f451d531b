package com.nd.hilauncherdev.kitset.util;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.nd.hilauncherdev.datamodel.LauncherHolder;

/**
 * The wallpaper as screens show it behind them: the current wallpaper, the part of it behind one
 * screen, and a blurred copy for backgrounds.
 */
public class WallpaperUtil2 {

    /** The current wallpaper at the given scale (1: full size); null when there is none. */
    public static Bitmap invokeGetWallpaperInLauncherAnimationHelp(int scale) {
        try {
            Drawable d = WallpaperManager.getInstance(LauncherHolder.getApplicationContext()).getDrawable();
            Bitmap bitmap = d == null ? null : BitmapUtils.drawableToBitmap(d);
            if (bitmap == null || scale <= 1) {
                return bitmap;
            }
            return Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() / scale, bitmap.getHeight() / scale, true);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The part of a scrolling wallpaper behind screen (1-based) of screenCount screens: a
     * screen-shaped piece, moved along the wallpaper as the screens go.
     */
    public static Bitmap getCurrentScreenImage(Context context, Bitmap wallpaper, int screen, int screenCount) {
        int w = wallpaper.getWidth();
        int h = wallpaper.getHeight();
        int pieceWidth = Math.min(w, h * DisplayUtils.getScreenWidth(context) / Math.max(1, DisplayUtils.getScreenHeight(context)));
        int left = screenCount <= 1 ? (w - pieceWidth) / 2 : (w - pieceWidth) * (screen - 1) / (screenCount - 1);
        return Bitmap.createBitmap(wallpaper, Math.max(0, left), 0, pieceWidth, h);
    }

    /** A soft blurred copy: shrunk to an eighth and stretched back with filtering. */
    public static Bitmap invokeGetBlurWallpaperInLauncherAnimationHelp(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        Bitmap small = Bitmap.createScaledBitmap(bitmap, Math.max(1, bitmap.getWidth() / 8), Math.max(1, bitmap.getHeight() / 8), true);
        return Bitmap.createScaledBitmap(small, bitmap.getWidth(), bitmap.getHeight(), true);
    }
}
