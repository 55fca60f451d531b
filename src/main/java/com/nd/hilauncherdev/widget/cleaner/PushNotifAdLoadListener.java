package com.nd.hilauncherdev.widget.cleaner;

import com.nd.android.launcherbussinesssdk.ad.AdLoadListener;
import com.nd.android.launcherbussinesssdk.ad.bean.AdInfo;
import com.nd.android.launcherbussinesssdk.ad.bean.NativeAdBean;
import com.nd.android.launcherbussinesssdk.ad.click.AdClickInfo;
import com.nd.hilauncherdev.kitset.util.StringUtils;

/**
 * The answer to the result page's ad request: an ad with a cover fills the large card, one without
 * the small card; no ad hides the card. A click on the ad ends the result.
 */
class PushNotifAdLoadListener implements AdLoadListener {

    final PushNotifCleanerResultADView view;

    PushNotifAdLoadListener(PushNotifCleanerResultADView view) {
        this.view = view;
    }

    private void answered() {
        view.adRequested = true;
        view.handler.removeCallbacks(view.timeoutRunnable);
    }

    @Override
    public void onErrorCallBack(int type) {
        answered();
        view.setVisibility(android.view.View.GONE);
    }

    @Override
    public void onClickCallBack(AdClickInfo adInfo) {
        if (view.resultView != null) {
            view.resultView.notifyCleanFinished();
        }
    }

    @Override
    public void onLoadCallBack(AdInfo adInfo) {
        answered();
        if (view.detached || !(adInfo instanceof NativeAdBean)) {
            return;
        }
        NativeAdBean ad = (NativeAdBean) adInfo;
        if (StringUtils.isEmpty(ad.getCoverUrl())) {
            view.showSmallAd(ad);
        } else {
            view.showLargeAd(ad);
        }
    }
}
