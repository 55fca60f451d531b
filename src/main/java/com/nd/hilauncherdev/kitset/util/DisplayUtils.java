package com.nd.hilauncherdev.kitset.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Screen size and density from DisplayMetrics. The forms without a Context read the system's
 * display.
 */
public class DisplayUtils {

    public static DisplayMetrics getDisplayMetrics() {
        return Resources.getSystem().getDisplayMetrics();
    }

    public static int dipToPx(Context context, float dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static float getDensity() {
        return getDisplayMetrics().density;
    }

    /** {width, height} in pixels. */
    public static int[] getScreenSize() {
        DisplayMetrics dm = getDisplayMetrics();
        return new int[]{dm.widthPixels, dm.heightPixels};
    }

    public static int getScreenWidth() {
        return getDisplayMetrics().widthPixels;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** Shorter side under 360dp. */
    public static boolean isSmallScreen() {
        DisplayMetrics dm = getDisplayMetrics();
        return Math.min(dm.widthPixels, dm.heightPixels) / dm.density < 360;
    }

    /** Shorter side of 600dp or more. */
    public static boolean isTablet() {
        DisplayMetrics dm = getDisplayMetrics();
        return Math.min(dm.widthPixels, dm.heightPixels) / dm.density >= 600;
    }

    public static boolean isScale2x() {
        return getDensity() == 2f;
    }

    public static boolean isScale3x() {
        return getDensity() == 3f;
    }

    private static float aspect() {
        DisplayMetrics dm = getDisplayMetrics();
        return (float) Math.max(dm.widthPixels, dm.heightPixels) / Math.max(1, Math.min(dm.widthPixels, dm.heightPixels));
    }

    /** Tall screens (18:9 and longer) start the default layout one row lower. */
    public static boolean isRowOffsetDevice() {
        return aspect() >= 1.9f;
    }

    /** Short screens (under 5:3) get the compact default layout. */
    public static boolean isSpecialLayoutDevice() {
        return aspect() < 1.6f;
    }
}
