package com.nd.hilauncherdev.settings.assit.movedesk;

/**
 * Runs the preview's show step unless the screen has closed meanwhile.
 */
class MoveDeskItemPreDelayedRunnable implements Runnable {
    final MoveDeskItemPreActivity activity;
    final Runnable show;

    MoveDeskItemPreDelayedRunnable(MoveDeskItemPreActivity activity, Runnable show) {
        this.activity = activity;
        this.show = show;
    }

    public void run() {
        if (!activity.isFinishing()) {
            show.run();
        }
    }
}
