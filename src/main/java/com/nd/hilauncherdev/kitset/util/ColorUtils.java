package com.nd.hilauncherdev.kitset.util;

import android.graphics.Color;

/**
 * Colours written as text, as themes store them.
 */
public class ColorUtils {

    /** The shadow that sets off text of textColor, at alpha: black under light text, white under dark. */
    public static int getShadowColor(int alpha, int textColor) {
        int grey = (Color.red(textColor) * 299 + Color.green(textColor) * 587 + Color.blue(textColor) * 114) / 1000;
        int shadow = grey > 127 ? 0 : 255;
        return Color.argb(alpha, shadow, shadow, shadow);
    }

    /** "#rrggbb" or "#aarrggbb"; a missing or unreadable colour gives white, the launcher's text colour. */
    public static int parseColor(String color) {
        try {
            return Color.parseColor(color);
        } catch (Exception e) {
            return Color.WHITE;
        }
    }

    /** The colour written in color, or fallback when there is none or it can't be read. */
    public static int getColor(String color, int fallback) {
        try {
            return Color.parseColor(color);
        } catch (Exception e) {
            return fallback;
        }
    }
}
