package com.nd.hilauncherdev.scene.shop;

/**
 * Asked to try a failed request again.
 */
public interface RetryListener {
    void onRetry();
}
