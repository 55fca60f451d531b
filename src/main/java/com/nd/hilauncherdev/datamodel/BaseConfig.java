package com.nd.hilauncherdev.datamodel;

import com.nd.hilauncherdev.launcher.config.LauncherPaths;

/**
 * Folder downloads are saved to.
 */
public class BaseConfig {
    public static final String DOWNLOAD_DIR = LauncherPaths.DOWNLOAD_DIR;
}
