package com.nd.hilauncherdev.drawer.view;

import java.util.List;

/**
 * What the drawer and its data tell the launcher.
 */
public interface DrawerCallback {
    /**
     * The drawer finished opening (1) or closing (0).
     */
    void onPageScroll(float progress);

    boolean isDrawerShowing();

    void setDrawerApps(List apps);

    void setDrawerAppsForCategory(List apps, String category);

    void appendDrawerApps(List apps, String category);

    void onDrawerCategorySelected(String categoryName);
}
