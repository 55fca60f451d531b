package com.nd.hilauncherdev.datamodel;

import com.nd.hilauncherdev.launcher.config.LauncherPaths;

/**
 * Folder used when the system gives no cache folder.
 */
public class PathConfig {
    public static final String CACHES_HOME = LauncherPaths.CACHES_HOME;
}
