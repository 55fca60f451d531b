/*
 * Sorts by lastModified descending: b is compared with a, so a later file comes first, and equal
 * times give 0.
 */
package com.nd.hilauncherdev.menu.systemhardware;

import java.io.File;
import java.util.Comparator;

/**
 * Newest log first.
 */
class LogFileComparator implements Comparator<File> {
    final PandaHomeCheckActivity activity;

    LogFileComparator(PandaHomeCheckActivity activity) {
        this.activity = activity;
    }

    @Override
    public int compare(File a, File b) {
        return Long.compare(b.lastModified(), a.lastModified());
    }
}
