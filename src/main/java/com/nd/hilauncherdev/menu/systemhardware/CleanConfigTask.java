/*
 * Deletes the whole cache tree at LauncherPaths.CACHES_HOME, root folder included, then closes the
 * activity's progress dialog. The dismissal is posted through the activity's handler, so it runs
 * on that handler's thread rather than on whatever thread runs this task.
 */
package com.nd.hilauncherdev.menu.systemhardware;

import com.nd.hilauncherdev.launcher.config.LauncherPaths;

import java.io.File;

/**
 * Deletes the configuration the launcher cached from its servers, then closes the progress dialog.
 */
class CleanConfigTask implements Runnable {
    final CleanConfigListener listener;

    CleanConfigTask(CleanConfigListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        delete(new File(LauncherPaths.CACHES_HOME));
        listener.activity.handler.post(new Runnable() {
            public void run() {
                listener.activity.progressDialog.dismiss();
            }
        });
    }

    /**
     * Works depth-first, because File.delete fails on a directory that still has entries.
     * listFiles gives null for a plain file or an unreadable folder, which then goes straight to
     * delete; failed deletes are ignored.
     */
    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
