package com.nd.hilauncherdev.myphone.slotmachine;

/**
 * Told when a reel has come to rest on its result.
 */
public interface ResultCallback {

    void onSpinResult();
}
