package com.nd.hilauncherdev.kitset.crop;

import android.graphics.Rect;

/**
 * Puts a new crop area on the picture for the current mode: twice the screen's width to its
 * height for a scrolling wallpaper, the screen's own shape otherwise, as large as the picture
 * allows and centred.
 */
public class UpdateHighlightRunnable implements Runnable {

    private final CropImageActivity activity;

    public UpdateHighlightRunnable(CropImageActivity activity) {
        this.activity = activity;
    }

    public void run() {
        CropImageActivity a = activity;
        if (a.scaledBitmap == null || a.cropImageView == null) {
            return;
        }
        int w = a.scaledWidth;
        int h = a.scaledHeight;
        float aspect = (a.wallpaperRolling ? 2f : 1f) * a.screenWidth / a.screenHeight;
        int cw = w;
        int ch = Math.round(w / aspect);
        if (ch > h) {
            ch = h;
            cw = Math.min(w, Math.round(h * aspect));
        }
        Rect crop = new Rect((w - cw) / 2, (h - ch) / 2, (w - cw) / 2 + cw, (h - ch) / 2 + ch);
        HighlightView hv = new HighlightView(a.cropImageView, new Rect(0, 0, w, h), crop, a.scale);
        a.cropImageView.addHighlight(hv);
        a.cropHighlight = hv;
        a.cropOverlay = hv;
    }
}
