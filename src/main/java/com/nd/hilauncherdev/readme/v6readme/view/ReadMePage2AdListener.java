/*
 * Receives ad SDK load results for ReadMePage2AdView and reports each outcome through the view's
 * adLoadedCallback. It passes the ad only when the view is attached, the display type is not 1 and
 * an icon URL exists; every other outcome reports null. With no callback set, errors and ads
 * without an icon fall back to the view's loadAd. It reads the view's package-private fields
 * directly.
 */
package com.nd.hilauncherdev.readme.v6readme.view;

import android.text.TextUtils;
import android.widget.RelativeLayout;

import com.dorado.android.launcher91.R;
import com.nd.android.launcherbussinesssdk.ad.AdLoadListener;
import com.nd.android.launcherbussinesssdk.ad.bean.AdInfo;
import com.nd.android.launcherbussinesssdk.ad.click.AdClickInfo;
import com.nd.hilauncherdev.kitset.Analytics.facebook.FBAnalytics;

class ReadMePage2AdListener implements AdLoadListener {

    final ReadMePage2AdView view;

    ReadMePage2AdListener(ReadMePage2AdView view) {
        this.view = view;
    }

    /**
     * With a callback set, the error is reported as null; without one, the view tries its own
     * loadAd path instead.
     */
    @Override
    public void onErrorCallBack(int type) {
        if (view.adLoadedCallback != null) {
            view.adLoadedCallback.onAdLoaded(null);
        } else {
            view.loadAd();
        }
    }

    @Override
    public void onClickCallBack(AdClickInfo adInfo) {
        FBAnalytics.submitEvent(view.getContext(), "advertising_click");
    }

    @Override
    public void onLoadCallBack(AdInfo adInfo) {
        // A null ad only notifies the callback and never retries through loadAd.
        if (adInfo == null) {
            if (view.adLoadedCallback != null) {
                view.adLoadedCallback.onAdLoaded(null);
            }
        } else if (view.getWindowToken() != null && view.getWindowToken().isBinderAlive()) {
            // Display type 1 is reported as null and the ad is not bound.
            if (adInfo.getAdConfig().displayType == 1) {
                if (view.adLoadedCallback != null) {
                    view.adLoadedCallback.onAdLoaded(null);
                }
            } else if (!TextUtils.isEmpty(adInfo.getIconUrl())) {
                if (view.adLoadedCallback != null) {
                    view.adLoadedCallback.onAdLoaded(adInfo);
                }

                // The callback fires before binding. Tracking then runs only for trackable ads, in
                // the order register, show, exposure, display, all on adIconView.
                adInfo.bindAdView((RelativeLayout) view.adContainer.findViewById(R.id.content_ll), view.adIconView, view.createAdPosition());
                if (adInfo.isTrackable()) {
                    adInfo.registerAdView(view.adIconView);
                    adInfo.reportShow(view.adIconView);
                    adInfo.reportExposure(view.adIconView);
                    adInfo.reportDisplay(view.adIconView);
                }
            } else if (view.adLoadedCallback != null) {
                view.adLoadedCallback.onAdLoaded(null);
            } else {
                view.loadAd();
            }
        }
    }
}
