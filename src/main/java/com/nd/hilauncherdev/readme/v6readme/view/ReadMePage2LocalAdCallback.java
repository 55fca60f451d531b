/*
 * Passes the SDK ad listener's results on to the ad view's AdLoadedCallback: a loaded ad, or null
 * on error. Clicks are logged as an advertising_click event.
 */
package com.nd.hilauncherdev.readme.v6readme.view;

import com.nd.android.launcherbussinesssdk.ad.AdLoadListener;
import com.nd.android.launcherbussinesssdk.ad.bean.AdInfo;
import com.nd.android.launcherbussinesssdk.ad.click.AdClickInfo;
import com.nd.hilauncherdev.kitset.Analytics.facebook.FBAnalytics;

/**
 * Result of the ad slot's local ad: passed on to the slot's callback (null for no ad).
 */
class ReadMePage2LocalAdCallback implements AdLoadListener {
    final ReadMePage2AdView view;

    ReadMePage2LocalAdCallback(ReadMePage2AdView view) {
        this.view = view;
    }

    @Override
    public void onErrorCallBack(int type) {
        // An error is forwarded as null, which callbacks read as no ad, and the error type is
        // dropped.
        onLoadCallBack(null);
    }

    @Override
    public void onClickCallBack(AdClickInfo adInfo) {
        FBAnalytics.submitEvent(view.getContext(), "advertising_click");
    }

    @Override
    public void onLoadCallBack(AdInfo adInfo) {
        if (view.adLoadedCallback != null) {
            view.adLoadedCallback.onAdLoaded(adInfo);
        }
    }
}
