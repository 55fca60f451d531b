package com.nd.hilauncherdev.dynamic;

import android.app.Application;

import java.util.HashMap;

/**
 * The Application object made for each plugin file, by path, shared by every loader screen of
 * the process.
 */
public class PluginApplications {

    private final HashMap applications = new HashMap();

    public synchronized Application getApplication(String pluginPath) {
        return (Application) applications.get(pluginPath);
    }

    public synchronized void putApplication(String pluginPath, Application application) {
        applications.put(pluginPath, application);
    }
}
