package com.felink.android.launcher91.themeshop.theme.helper;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.felink.android.launcher91.themeshop.theme.download.ThemeAppDownUtil;
import com.felink.android.launcher91.themeshop.theme.model.ThemeDetail;
import com.nd.hilauncherdev.theme.ThemeApplier;
import com.nd.hilauncherdev.theme.db.ThemeDownloadDao;

/** Stand-in for the theme shop's theme helpers, done with the project's own theme code. */
public class ThemeHelper {
    /** Loads a preview image from a local file path; null when it cannot be read. */
    public static Drawable loadImageFromUrl(String path) {
        return Drawable.createFromPath(path);
    }

    /** Applies the installed theme at once, without a confirmation dialog; gotoHome shows the home screen after. */
    public static void applyThemeWithoutDialogCrossProcessEx(Context context, String themeId,
            boolean unlockChooser, boolean doScan, boolean gotoHome) {
        ThemeApplier.applyThemeNow(context, themeId, gotoHome, unlockChooser, doScan, false);
    }

    /** Whether the shop theme was downloaded and installed under a local theme id. */
    public static boolean hasDownloadedForEventPlan(Context context, ThemeDetail detail) {
        return !TextUtils.isEmpty(ThemeDownloadDao.getInstance(context).getLocalThemeId(detail.getId()));
    }

    public static void downloadTheme(Context context, ThemeDetail d) {
        ThemeAppDownUtil.startDownTheme(context, d.getId(), d.getDownloadUrl(), d.getName(),
                d.getLargePostersUrl(), d.getCid());
    }
}
