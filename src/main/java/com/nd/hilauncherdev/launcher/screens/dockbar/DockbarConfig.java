package com.nd.hilauncherdev.launcher.screens.dockbar;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.util.TypedValue;

/**
 * Sizes of the dock: its height without titles, and the height a title line adds.
 */
public class DockbarConfig {
    /** Icons per dock page. */
    public static final int CELL_COUNT = 4;

    public static int getDockbarHeight() {
        return (int) (72 * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int getTitleHeight(Context context) {
        Paint paint = new Paint();
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                context.getResources().getDisplayMetrics()));
        Paint.FontMetrics fm = paint.getFontMetrics();
        return (int) Math.ceil(fm.bottom - fm.top);
    }
}
