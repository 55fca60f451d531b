package com.nd.hilauncherdev.widget.cleaner;

import com.nd.android.launcherbussinesssdk.ad.AdLoadListener;
import com.nd.android.launcherbussinesssdk.ad.bean.AdInfo;
import com.nd.android.launcherbussinesssdk.ad.click.AdClickInfo;

/**
 * An ad on the float result keeps it open until the user is done; a click on it closes the result.
 */
class FloatAdLoadListener implements AdLoadListener {

    private final CleanerFloatController controller;

    FloatAdLoadListener(CleanerFloatController controller) {
        this.controller = controller;
    }

    @Override
    public void onErrorCallBack(int type) {
        // No ad: the result closes on its own timer.
    }

    @Override
    public void onClickCallBack(AdClickInfo adInfo) {
        controller.dismiss();
    }

    @Override
    public void onLoadCallBack(AdInfo adInfo) {
        controller.cancelDismiss();
    }
}
