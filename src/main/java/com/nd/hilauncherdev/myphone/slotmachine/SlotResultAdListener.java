package com.nd.hilauncherdev.myphone.slotmachine;

import com.nd.android.launcherbussinesssdk.ad.AdListener;
import com.nd.android.launcherbussinesssdk.ad.bean.AdBean;

/**
 * Keeps the last ad that arrived for the next losing result; a failed or clicked ad is dropped,
 * so the tip text shows instead.
 */
class SlotResultAdListener implements AdListener {
    final SlotResultView resultView;

    SlotResultAdListener(SlotResultView resultView) {
        this.resultView = resultView;
    }

    @Override
    public void onADLoaded(AdBean adBean) {
        resultView.adResult = adBean;
        resultView.adBound = false;
    }

    @Override
    public void onError(int errorCode) {
        resultView.adResult = null;
    }

    @Override
    public void onClicked(AdBean adBean) {
        resultView.adResult = null;
    }
}
