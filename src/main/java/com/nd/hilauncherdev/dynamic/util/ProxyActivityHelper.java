package com.nd.hilauncherdev.dynamic.util;

import android.app.Activity;
import android.content.Intent;

import com.nd.hilauncherdev.dynamic.PluginLoaderActivityBase;
import com.nd.hilauncherdev.dynamic.bean.ActivityProcess;
import com.nd.hilauncherdev.dynamic.other.PluginLoaderActivityForShopProcess;

/**
 * Turns an intent for a plugin screen into one for the loader screen that runs it.
 */
public class ProxyActivityHelper {

    public static ActivityProcess getActivityProcess(Activity host) {
        return new ActivityProcess(PluginLoaderActivityForShopProcess.class);
    }

    /** The loader gets the plugin file, its package and the plugin class, plus the intent's extras. */
    public static Intent createProxyIntent(Activity host, String pluginPath, String pluginPackage, String className,
                                           Intent intent, ActivityProcess process) {
        Intent proxy = new Intent(intent);
        proxy.setClass(host, process.loaderActivity);
        proxy.putExtra(PluginLoaderActivityBase.EXTRA_PLUGIN_PATH, pluginPath);
        proxy.putExtra(PluginLoaderActivityBase.EXTRA_TARGET_CLASS, className);
        proxy.putExtra("package_name", pluginPackage);
        return proxy;
    }
}
