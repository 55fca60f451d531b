package com.nd.hilauncherdev.settings.assit.movedesk;

/**
 * Told by the preview manager how loading and importing go.
 */
interface MoveDeskItemPreCallback {
    void onItemsLoaded();

    void onItemDataLoaded();

    void onImportFinished();

    void onImportProgress();

    void onImportFailed();

    /** Every awaited screen result came back: the move goes on, reported as progress. */
    default void continueMove() {
        onImportProgress();
    }
}
