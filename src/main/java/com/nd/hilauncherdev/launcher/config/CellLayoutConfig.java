package com.nd.hilauncherdev.launcher.config;

import android.content.res.Resources;

import com.nd.hilauncherdev.launcher.info.ItemInfo;
import com.nd.hilauncherdev.launcher.info.LauncherWidgetInfo;
import com.nd.hilauncherdev.launcher.screens.dockbar.DockbarConfig;
import com.nd.hilauncherdev.settings.SettingsManager;

/**
 * The grid of a desktop screen: columns and rows come from the "screen_count_x/y" settings.
 */
public class CellLayoutConfig {
    /** Widgets state their size for a 4x4 grid. */
    private static final int BASE_COUNT = 4;

    public static int getCountX() {
        return SettingsManager.getInstance().getScreenCountxyArray()[0];
    }

    public static int getCountY() {
        return SettingsManager.getInstance().getScreenCountxyArray()[1];
    }

    /**
     * The cells an item takes on this grid: a widget's 4x4-grid size is scaled to the current
     * grid (a 4x1 widget fills a row of 5 columns); any other item keeps its span. Never more
     * than the grid.
     */
    public static int[] getSpan(int spanX, int spanY, ItemInfo info) {
        int countX = getCountX();
        int countY = getCountY();
        if (info instanceof LauncherWidgetInfo) {
            spanX = Math.round((float) spanX * countX / BASE_COUNT);
            spanY = Math.round((float) spanY * countY / BASE_COUNT);
        }
        return new int[] { Math.max(1, Math.min(spanX, countX)), Math.max(1, Math.min(spanY, countY)) };
    }

    /** Height left to the screens: the display less the status bar and the dock. */
    public static int getWorkspaceHeight() {
        Resources res = Resources.getSystem();
        return res.getDisplayMetrics().heightPixels - (int) (25 * res.getDisplayMetrics().density)
                - DockbarConfig.getDockbarHeight();
    }
}
