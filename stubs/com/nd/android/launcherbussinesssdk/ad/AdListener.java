package com.nd.android.launcherbussinesssdk.ad;

import com.nd.android.launcherbussinesssdk.ad.bean.AdBean;

/** Stand-in for the ad SDK's native-ad listener. */
public interface AdListener {
    void onADLoaded(AdBean adBean);

    void onError(int errorCode);

    void onClicked(AdBean adBean);
}
