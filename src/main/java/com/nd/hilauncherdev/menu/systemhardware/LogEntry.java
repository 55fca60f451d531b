package com.nd.hilauncherdev.menu.systemhardware;

/**
 * One crash log in the list: the name shown and its file.
 */
class LogEntry {
    final PandaHomeCheckActivity activity;
    String title;
    String fileName;

    LogEntry(PandaHomeCheckActivity activity) {
        this.activity = activity;
    }
}
