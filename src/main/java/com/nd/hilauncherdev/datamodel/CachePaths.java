/*
 * Re-exports the home market cache folder from LauncherPaths under this class.
 */
package com.nd.hilauncherdev.datamodel;

import com.nd.hilauncherdev.launcher.config.LauncherPaths;

/**
 * Cache folders.
 */
public class CachePaths {
    public static final String CACHES_HOME_MARKET = LauncherPaths.CACHES_HOME_MARKET;
}
