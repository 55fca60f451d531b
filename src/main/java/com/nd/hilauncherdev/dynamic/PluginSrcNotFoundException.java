package com.nd.hilauncherdev.dynamic;

/**
 * The plugin file a loader was pointed at is not on this device; the message is its path.
 */
public class PluginSrcNotFoundException extends Exception {

    public PluginSrcNotFoundException(String pluginPath) {
        super(pluginPath);
    }
}
