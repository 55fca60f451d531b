package com.nd.hilauncherdev.scene.shop;

/**
 * Answers to one page request to the scene shop server, all on the main thread: each scene of the
 * page by id, then page finished and request complete; or request failed.
 */
public interface OnlineSceneRequestListener {
    void onSceneReceived(String uuid);

    void onPageRequestFinished();

    void onRequestComplete();

    void onRequestFailed();
}
