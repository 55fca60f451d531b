package com.nd.hilauncherdev.launcher.view.icon.ui;

import android.graphics.Rect;

/**
 * Where an icon's bitmaps are drawn inside its bounds.
 */
public class IconRectUtils {
    /** The largest square centred in bounds. */
    public static Rect toDrawRect(Rect bounds) {
        int size = Math.min(bounds.width(), bounds.height());
        int left = bounds.centerX() - size / 2;
        int top = bounds.centerY() - size / 2;
        return new Rect(left, top, left + size, top + size);
    }
}
