package com.nd.hilauncherdev.framework;

/**
 * The launcher's side of the proxy that app modules are handed (see LauncherProxyHolder).
 */
public class LauncherProxyImpl {
}
