package com.nd.hilauncherdev.readme;

/**
 * Told when the button of a readme page is pressed.
 */
public interface ActionCallback {

    void onAction();
}
