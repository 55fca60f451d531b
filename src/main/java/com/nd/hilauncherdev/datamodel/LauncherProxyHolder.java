package com.nd.hilauncherdev.datamodel;

import com.nd.hilauncherdev.framework.LauncherProxyImpl;

/**
 * Holds the proxy through which app modules reach the launcher.
 */
public class LauncherProxyHolder {
    private static LauncherProxyImpl launcherProxy;

    public static void setLauncherProxy(LauncherProxyImpl proxy) {
        launcherProxy = proxy;
    }

    public static LauncherProxyImpl getLauncherProxy() {
        return launcherProxy;
    }
}
