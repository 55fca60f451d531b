package com.nd.hilauncherdev.framework;

/**
 * Runs once the chooser's idle loading is done: redraws the list with the icons and indexes its
 * letters.
 */
class IdleLoadCallback implements Runnable {

    final AppChooserListActivity activity;

    IdleLoadCallback(AppChooserListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.adapter.notifyDataSetChanged();
        activity.buildLetterIndex();
    }
}
