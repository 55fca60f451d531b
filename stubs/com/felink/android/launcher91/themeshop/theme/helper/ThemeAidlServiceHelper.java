package com.felink.android.launcher91.themeshop.theme.helper;

import android.content.Context;

/** Stand-in for the link to the theme shop's service, which this build lacks: applied themes are reported to no one. */
public class ThemeAidlServiceHelper {
    public static void submitThemeInfo(Context context, String themeId, int action) {
    }
}
