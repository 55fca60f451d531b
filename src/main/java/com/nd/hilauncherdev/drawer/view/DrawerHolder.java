package com.nd.hilauncherdev.drawer.view;

import com.nd.hilauncherdev.launcher.Launcher;

import java.util.List;

/**
 * The launcher's side of the app drawer: showing it and giving it its apps.
 */
public interface DrawerHolder {
    void setLauncher(Launcher launcher);

    boolean isShowing();

    /**
     * 1 opens the drawer, 0 closes it.
     */
    void setProgress(float progress, boolean animate);

    void setApps(List apps);

    void selectCategory(String category);

    void setCategoryApps(List apps);

    void appendApps(List apps);

    /** A folder opens over the drawer. */
    void onFolderOpen();
}
