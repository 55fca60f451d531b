package com.nd.hilauncherdev.widget.cleaner;

/**
 * No answer to the ad request in time: the card shows the built-in ad.
 */
class PushNotifAdTimeoutTask implements Runnable {

    private final PushNotifCleanerResultADView view;

    PushNotifAdTimeoutTask(PushNotifCleanerResultADView view) {
        this.view = view;
    }

    @Override
    public void run() {
        if (!view.adRequested && !view.detached) {
            view.showFallbackAd();
        }
    }
}
