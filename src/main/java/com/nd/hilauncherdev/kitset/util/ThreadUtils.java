package com.nd.hilauncherdev.kitset.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs work off the UI thread (a shared pool, or one queue that runs tasks in order) or posts it
 * to the main thread.
 */
public class ThreadUtils {

    private static final ExecutorService POOL = Executors.newCachedThreadPool();
    private static final ExecutorService SERIAL = Executors.newSingleThreadExecutor();
    private static Handler mainHandler;

    public static void runInBackground(Runnable task) {
        POOL.execute(task);
    }

    /** Tasks given here run one after another, in the order given. */
    public static void executeSerially(Runnable task) {
        SERIAL.execute(task);
    }

    public static synchronized void postTask(Runnable task) {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        mainHandler.post(task);
    }
}
