package com.felink.android.launcher91.themeshop.theme.download;

import android.content.Context;

/** Stand-in for the theme shop's theme download service, which this build lacks: nothing is downloaded. */
public class ThemeAppDownUtil {
    public static void startDownTheme(Context context, String themeId, String url, String name,
            String posterUrl, String cid) {
    }
}
