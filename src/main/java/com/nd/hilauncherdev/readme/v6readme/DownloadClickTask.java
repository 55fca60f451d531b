package com.nd.hilauncherdev.readme.v6readme;

/**
 * Closes the wizard a moment after the download button was pressed.
 */
class DownloadClickTask implements Runnable {
    final ReadMeWizardAvtivity activity;

    DownloadClickTask(ReadMeWizardAvtivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}
