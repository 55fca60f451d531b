package com.nd.hilauncherdev.launcher.navigation.helper;

import android.content.Context;

import com.nd.hilauncherdev.kitset.util.FileUtils;
import com.nd.hilauncherdev.launcher.navigation.DynamicNavigationView;

import java.io.File;
import java.io.IOException;

/**
 * Keeps the navigation (zero) screen plugin in step with the launcher version.
 */
public class NavigationUpgradeHelper {
    static final String PLUGIN_ASSET = "navigation_plugin.jar";

    /**
     * Installs the plugin shipped in the assets when none is installed, or in place of the
     * installed one after an upgrade.
     */
    public static void handleZeroCardDefaultData(Context context, boolean upgrade) {
        File file = new File(context.getFilesDir(), DynamicNavigationView.PLUGIN_FILE);
        if (file.exists() && !upgrade) {
            return;
        }
        try {
            file.getParentFile().mkdirs();
            FileUtils.writeToFile(context.getAssets().open(PLUGIN_ASSET), file.getPath());
        } catch (IOException e) {
            // No plugin is shipped: the navigation screen stays empty.
        }
    }

    /**
     * Drops the code optimised from the previous plugin, so the upgraded one is loaded afresh.
     */
    public static void handleZeroPluginUpgrade(Context context) {
        File[] files = DynamicNavigationView.getDexCacheDir(context).listFiles();
        if (files != null) {
            for (File f : files) {
                f.delete();
            }
        }
    }
}
