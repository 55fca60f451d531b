/*
 * Reads a dimension in pixels and divides by density, rounding; 24 px at density 2.0 gives 12.
 */
package com.nd.hilauncherdev.settings.custom;

import android.content.Context;

/**
 * Dimension resources in dp.
 */
class DimenUtil {
    static int getDimen(Context context, int resId) {
        return Math.round(context.getResources().getDimension(resId) / context.getResources().getDisplayMetrics().density);
    }
}
