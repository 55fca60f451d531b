package com.nd.hilauncherdev.kitset.util;

import android.graphics.Color;

/**
 * Colours written as text, as themes store them.
 */
public class ColorUtils {

    /** "#rrggbb" or "#aarrggbb"; a missing or unreadable colour gives white, the launcher's text colour. */
    public static int parseColor(String color) {
        try {
            return Color.parseColor(color);
        } catch (Exception e) {
            return Color.WHITE;
        }
    }
}
