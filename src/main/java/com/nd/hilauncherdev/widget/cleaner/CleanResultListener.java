package com.nd.hilauncherdev.widget.cleaner;

/**
 * Events of a clean result page.
 */
public interface CleanResultListener {

    /** The page left the screen. */
    void onResultDetached();

    /** The page chose how to show its lower part (PushNotifCleanerResultView.STYLE_*). */
    void onStyleChosen(int style);

    /** The user is done with the result. */
    void onCleanFinished();
}
