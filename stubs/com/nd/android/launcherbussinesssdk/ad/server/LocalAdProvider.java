package com.nd.android.launcherbussinesssdk.ad.server;

import android.content.Context;

import com.nd.android.launcherbussinesssdk.ad.bean.NativeAdBean;
import com.nd.android.launcherbussinesssdk.ad.request.local.LocalAdRequest;

/** Stand-in for the ad SDK's built-in ads: the built-in ad is empty. */
public class LocalAdProvider {
    public static NativeAdBean getLocalAd(Context context, LocalAdRequest request) {
        return new NativeAdBean();
    }
}
