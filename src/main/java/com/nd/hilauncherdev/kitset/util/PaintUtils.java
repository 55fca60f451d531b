package com.nd.hilauncherdev.kitset.util;

import android.graphics.Paint;
import android.graphics.Typeface;

/**
 * The launcher's look for the paints that draw its texts.
 */
public class PaintUtils {

    /** Smooth edges and the default font. */
    public static void refreshPaint(Paint paint) {
        paint.setAntiAlias(true);
        paint.setTypeface(Typeface.DEFAULT);
    }
}
