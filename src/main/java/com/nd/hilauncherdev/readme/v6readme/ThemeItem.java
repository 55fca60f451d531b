package com.nd.hilauncherdev.readme.v6readme;

import com.felink.android.launcher91.themeshop.theme.model.ThemeDetail;

/**
 * A theme offered on the theme-choice page. downloadState follows the download broadcasts
 * (0 downloading, 3 done, 7 install failed); -1 means no download was started.
 */
class ThemeItem {
    final ReadMeThemeChooseView owner;
    String name;
    String themeId;
    int previewResId;
    boolean installed;
    boolean selected;
    ThemeDetail themeDetail;
    int downloadState = -1;
    int progress;

    ThemeItem(ReadMeThemeChooseView owner) {
        this.owner = owner;
    }
}
