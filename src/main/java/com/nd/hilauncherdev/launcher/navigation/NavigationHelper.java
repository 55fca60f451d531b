package com.nd.hilauncherdev.launcher.navigation;

import com.nd.hilauncherdev.launcher.Launcher;

/**
 * Facts about the navigation screen the launcher's page indicator needs.
 */
public class NavigationHelper {

    /**
     * Number of pages the navigation screen shows; 1 without a loaded plugin.
     */
    public static int getNavigationOpenPageCount(Launcher launcher) {
        DynamicNavigationView view = launcher.getNavigationView();
        return view == null ? 1 : view.getPageCount();
    }
}
