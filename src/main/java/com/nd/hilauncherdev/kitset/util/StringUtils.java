package com.nd.hilauncherdev.kitset.util;

public class StringUtils {

    /** True for null or "" (blank text with spaces is not empty). */
    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean isAnyEmpty(String... values) {
        if (values == null) {
            return true;
        }
        for (String s : values) {
            if (isEmpty(s)) {
                return true;
            }
        }
        return false;
    }

    /** 0xFF112233 gives "#FF112233". */
    public static String colorToHex(int color) {
        return String.format("#%08X", color);
    }
}
