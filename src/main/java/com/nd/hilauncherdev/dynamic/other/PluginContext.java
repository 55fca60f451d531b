/*
 * Wraps the host context but answers resources, assets and class loading from the plugin file, so
 * plugin code finds its own layouts, strings and classes. The constructor throws
 * PluginSrcNotFoundException when the file is absent, before any resources are built.
 */
package com.nd.hilauncherdev.dynamic.other;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.content.res.Resources;

import com.nd.hilauncherdev.dynamic.PluginSrcNotFoundException;

import java.io.File;
import java.lang.reflect.Method;

/**
 * The context a plugin's code runs in: the host's, but with the resources and classes of the
 * plugin file.
 */
class PluginContext extends ContextWrapper {

    private final Resources resources;
    private final ClassLoader classLoader;
    final String targetClass;

    PluginContext(Context base, int theme, String pluginPath, String targetClass, ClassLoader classLoader)
            throws PluginSrcNotFoundException {
        super(base);
        if (pluginPath == null || !new File(pluginPath).exists()) {
            throw new PluginSrcNotFoundException(pluginPath);
        }
        this.targetClass = targetClass;
        this.classLoader = classLoader;
        try {
            // The AssetManager constructor and addAssetPath are reached by reflection; any failure
            // there becomes an unchecked IllegalStateException, so only the missing-file case is
            // declared.
            AssetManager assets = AssetManager.class.newInstance();
            Method addAssetPath = AssetManager.class.getMethod("addAssetPath", String.class);
            addAssetPath.invoke(assets, pluginPath);
            Resources host = base.getResources();
            // Host display metrics and configuration make the plugin's sizes and locale match the
            // host.
            resources = new Resources(assets, host.getDisplayMetrics(), host.getConfiguration());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        // A theme of 0 keeps the base context's theme.
        if (theme != 0) {
            setTheme(theme);
        }
    }

    @Override
    public Resources getResources() {
        return resources;
    }

    @Override
    public AssetManager getAssets() {
        return resources.getAssets();
    }

    @Override
    public ClassLoader getClassLoader() {
        return classLoader;
    }
}
