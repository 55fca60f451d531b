package com.nd.hilauncherdev.framework;

import android.content.Context;

import java.lang.ref.WeakReference;

/**
 * Holds the running launcher screen between onCreate and onDestroy, without keeping it alive.
 */
public class LauncherContextHolder {

    private static final LauncherContextHolder INSTANCE = new LauncherContextHolder();

    private WeakReference<Context> context;

    public static LauncherContextHolder getInstance() {
        return INSTANCE;
    }

    public void attach(Context launcher) {
        context = new WeakReference<Context>(launcher);
    }

    public void detach() {
        context = null;
    }
}
