package com.nd.hilauncherdev.readme.v6readme;

import android.view.View;

import com.nd.android.launcherbussinesssdk.ad.bean.AdInfo;
import com.nd.hilauncherdev.readme.v6readme.view.AdLoadedCallback;

/**
 * Without an ad the second page shows the recommended app. An ad is shown over the download
 * button instead, and a tap on it then counts as the download (see dispatchTouchEvent).
 */
class HomeGoBackListener implements AdLoadedCallback {
    final ReadMeWizardAvtivity activity;

    HomeGoBackListener(ReadMeWizardAvtivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(AdInfo adInfo) {
        if (adInfo == null) {
            activity.refreshRecommendedApp();
        } else {
            activity.downloadPending = true;
            activity.adView.setVisibility(View.VISIBLE);
        }
    }
}
