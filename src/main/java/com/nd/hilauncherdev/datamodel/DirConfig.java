/*
 * Plugin folders below the launcher's base dir; the trailing slash lets file names be appended
 * directly.
 */
package com.nd.hilauncherdev.datamodel;

import com.nd.hilauncherdev.launcher.config.LauncherPaths;

/**
 * Folders plugins are installed into.
 */
public class DirConfig {
    public static final String PLUGIN_DIR = LauncherPaths.BASE_DIR + "/plugin/";
    public static final String WIDGET_PLUGIN_DIR = LauncherPaths.BASE_DIR + "/widgetplugin/";
}
