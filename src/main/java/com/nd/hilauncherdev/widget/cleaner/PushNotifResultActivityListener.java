package com.nd.hilauncherdev.widget.cleaner;

/**
 * The result screen closes by itself after a while, or when the user is done with it.
 */
class PushNotifResultActivityListener implements CleanResultListener {

    private final PushNotifCleanerResultActivity activity;

    PushNotifResultActivityListener(PushNotifCleanerResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResultDetached() {
        activity.handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onStyleChosen(int style) {
        activity.scheduleDelayed(CleanerFloatController.DEFAULT_DISMISS_MS);
    }

    @Override
    public void onCleanFinished() {
        activity.finish();
    }
}
