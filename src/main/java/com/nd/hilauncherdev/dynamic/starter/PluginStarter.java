/*
 * Builds an intent addressed to a host component that carries the plugin file path and target
 * class as extras, then starts or binds it. Screens always go through
 * PluginLoaderActivityForShopProcess; services go through the host class the caller passes.
 */
package com.nd.hilauncherdev.dynamic.starter;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.nd.hilauncherdev.dynamic.PluginLoaderActivityBase;
import com.nd.hilauncherdev.dynamic.other.PluginLoaderActivityForShopProcess;

/**
 * Starts a plugin's screen or service through the host component that loads it: the host gets
 * the plugin file and the plugin class to run, and the caller's extras.
 */
public class PluginStarter {

    /** loadFlag above 0 is the request code of a screen started for a result. */
    public static void startActivity(Context context, String pluginPath, String targetClassName, Intent intent,
                                     int loadFlag, boolean showBackground) {
        Intent hostIntent = hostIntent(context, PluginLoaderActivityForShopProcess.class, pluginPath, targetClassName, intent);
        hostIntent.putExtra(PluginLoaderActivityBase.EXTRA_SHOW_BACKGROUND, showBackground);
        // A result is asked for only when the caller is an Activity and loadFlag is above 0: an
        // Activity passing 3 gets startActivityForResult with request code 3, while an application
        // context passing 3 falls to a plain start and no result comes back.
        if (context instanceof Activity && loadFlag > 0) {
            ((Activity) context).startActivityForResult(hostIntent, loadFlag);
        } else {
            // Starting a screen from a context that is not an Activity needs
            // FLAG_ACTIVITY_NEW_TASK.
            if (!(context instanceof Activity)) {
                hostIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(hostIntent);
        }
    }

    public static ComponentName startService(Class hostService, Context context, String pluginPath,
                                             String targetClassName, Intent intent) {
        return context.startService(hostIntent(context, hostService, pluginPath, targetClassName, intent));
    }

    public static boolean bindService(Class hostService, Context context, String pluginPath, String serviceName,
                                      Intent intent) {
        // Each call binds with a new PluginServiceConnection that is not unbound here;
        // BIND_AUTO_CREATE creates the host service if it is not running. The result says whether
        // the bind request was accepted.
        return context.bindService(hostIntent(context, hostService, pluginPath, serviceName, intent),
                new PluginServiceConnection(), Context.BIND_AUTO_CREATE);
    }

    private static Intent hostIntent(Context context, Class host, String pluginPath, String targetClassName, Intent intent) {
        // A copy, so the caller's intent is left as it was; its action, data and extras carry
        // over, and setClass replaces any component it named.
        Intent hostIntent = intent == null ? new Intent() : new Intent(intent);
        hostIntent.setClass(context, host);
        // Written after the copy, so these values replace any same-named extras from the caller.
        hostIntent.putExtra(PluginLoaderActivityBase.EXTRA_PLUGIN_PATH, pluginPath);
        hostIntent.putExtra(PluginLoaderActivityBase.EXTRA_TARGET_CLASS, targetClassName);
        return hostIntent;
    }
}
