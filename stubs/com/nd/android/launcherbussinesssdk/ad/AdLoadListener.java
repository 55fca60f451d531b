package com.nd.android.launcherbussinesssdk.ad;

import com.nd.android.launcherbussinesssdk.ad.bean.AdInfo;
import com.nd.android.launcherbussinesssdk.ad.click.AdClickInfo;

/** Stand-in for the ad SDK's load listener. */
public interface AdLoadListener {
    void onErrorCallBack(int type);

    void onClickCallBack(AdClickInfo adInfo);

    void onLoadCallBack(AdInfo adInfo);
}
