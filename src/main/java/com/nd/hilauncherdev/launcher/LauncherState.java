package com.nd.hilauncherdev.launcher;

import android.content.Context;

/**
 * Where the default layout put its kitset folder and hotseat cell, and the drawer category the
 * user last chose (kept in the preferences file "launcher_state").
 */
public class LauncherState {
    /**
     * The drawer category that lists every app.
     */
    public static final String DEFAULT_CATEGORY = "all";

    public static long kitsetFolderId = -1;
    /**
     * {column, row} of the kitset folder on the last screen.
     */
    public static int[] kitsetFolderCell = new int[2];
    /**
     * {column, row} of the first cell the recommended apps fill.
     */
    public static int[] hotseatCell = new int[2];

    public static String getSelectedCategory(Context context) {
        return context.getSharedPreferences("launcher_state", Context.MODE_PRIVATE)
                .getString("selected_category", DEFAULT_CATEGORY);
    }

    public static void saveSelectedCategory(Context context, String category) {
        context.getSharedPreferences("launcher_state", Context.MODE_PRIVATE).edit()
                .putString("selected_category", category).commit();
    }

    /**
     * First start: the drawer opens on the category of all apps.
     */
    public static void initDefaults(Context context) {
        saveSelectedCategory(context, DEFAULT_CATEGORY);
    }

    /**
     * Shows the saved category in the drawer.
     */
    public static void applyDefaults(Launcher launcher) {
        launcher.onDrawerCategorySelected(getSelectedCategory(launcher));
    }
}
