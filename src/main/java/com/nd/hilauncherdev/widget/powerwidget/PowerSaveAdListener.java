package com.nd.hilauncherdev.widget.powerwidget;

import com.nd.android.launcherbussinesssdk.ad.AdLoadListener;
import com.nd.android.launcherbussinesssdk.ad.bean.AdInfo;
import com.nd.android.launcherbussinesssdk.ad.click.AdClickInfo;

/**
 * The ad SDK draws a served ad into its own view; a click on it closes the result window.
 */
class PowerSaveAdListener implements AdLoadListener {

    private final PowerSaveResultPresenter presenter;

    PowerSaveAdListener(PowerSaveResultPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onErrorCallBack(int type) {
        // No ad: the window keeps just the tip.
    }

    @Override
    public void onClickCallBack(AdClickInfo adInfo) {
        presenter.dismissResultView();
    }

    @Override
    public void onLoadCallBack(AdInfo adInfo) {
        // The SDK shows the ad in the view of the request's binder.
    }
}
