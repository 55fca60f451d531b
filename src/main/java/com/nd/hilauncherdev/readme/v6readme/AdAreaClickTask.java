package com.nd.hilauncherdev.readme.v6readme;

import com.nd.hilauncherdev.kitset.util.ChannelConfig;

/**
 * A tap on the ad that covers the download button still downloads the ticked app, as the button
 * would, and then closes the wizard.
 */
class AdAreaClickTask implements Runnable {
    final ReadMeWizardAvtivity activity;

    AdAreaClickTask(ReadMeWizardAvtivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        RecommendAppInfo app = activity.selectedApp;
        if (app != null) {
            if (app.downloadType == 1) {
                activity.startAppDownload(activity);
            } else if (app.downloadType == 2 && ChannelConfig.channelType != 1) {
                activity.prepareDownload(activity.getApplicationContext());
            }
        }
        activity.finish();
    }
}
