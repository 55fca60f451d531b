package com.nd.hilauncherdev.kitset.util;

import android.graphics.Paint;
import android.graphics.Typeface;

/**
 * The launcher's look for the paints that draw its texts.
 */
public class PaintUtils {

    /** Smooth edges and the default font, in the style (bold, italic) the paint already has. */
    public static void refreshPaint(Paint paint) {
        paint.setAntiAlias(true);
        paint.setTypeface(Typeface.create(Typeface.DEFAULT, paint.getTypeface() == null ? Typeface.NORMAL : paint.getTypeface().getStyle()));
    }
}
