package com.nd.hilauncherdev.widget.cleaner;

/**
 * Events of the built-in ad the card falls back to; handled as those of a served ad.
 */
class PushNotifLocalAdCallback extends PushNotifAdLoadListener {

    PushNotifLocalAdCallback(PushNotifCleanerResultADView view) {
        super(view);
    }
}
