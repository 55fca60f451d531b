package com.nd.hilauncherdev.widget.cleaner;

/**
 * Closes the result screen when its time is up.
 */
class PushNotifActivityDelayedTask implements Runnable {

    private final PushNotifCleanerResultActivity activity;

    PushNotifActivityDelayedTask(PushNotifCleanerResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}
