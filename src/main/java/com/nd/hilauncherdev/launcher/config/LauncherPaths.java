package com.nd.hilauncherdev.launcher.config;

import android.content.Context;
import android.os.Environment;

import com.nd.hilauncherdev.datamodel.LauncherHolder;

/**
 * Where the launcher keeps its files on external storage.
 */
public class LauncherPaths {
    public static final String PKG_NAME = "com.dorado.android.launcher91";
    /**
     * Folder name shown to the user, under the external storage root.
     */
    public static final String BASE_DIR_SHORT = "/Launcher";
    public static final String BASE_DIR = Environment.getExternalStorageDirectory().getPath() + BASE_DIR_SHORT;
    public static final String THEME_DIR = BASE_DIR + "/Themes/";
    public static final String MODULE_DIR = BASE_DIR + "/Modules/";
    public static final String DOWNLOAD_DIR = BASE_DIR + "/Downloads/";
    public static final String WIFI_DOWNLOAD_PATH = DOWNLOAD_DIR + "wifi/";
    public static final String CACHES_HOME = BASE_DIR + "/caches/";
    public static final String CACHES_HOME_MARKET = CACHES_HOME + "market/";

    /**
     * Set once a theme decoder is found; themes that need one are refused until then.
     */
    public static boolean isThemeDecoderAvaliable = false;

    public static String getBaseDir() {
        return BASE_DIR;
    }

    public static Context getApplicationContext() {
        return LauncherHolder.getApplicationContext();
    }

    public static boolean isZh() {
        return LauncherHolder.isZh();
    }
}
