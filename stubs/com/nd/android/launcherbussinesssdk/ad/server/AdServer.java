package com.nd.android.launcherbussinesssdk.ad.server;

import android.content.Context;

import com.nd.android.launcherbussinesssdk.ad.bean.AdBean;
import com.nd.android.launcherbussinesssdk.ad.bean.AdInfo;
import com.nd.android.launcherbussinesssdk.ad.local.listener.LocalAdListener;
import com.nd.android.launcherbussinesssdk.ad.request.impl.AdRequest;

/** Stand-in for the ad SDK's ad server: it has no ads, and its default ad is empty. */
public class AdServer {
    public static AdBean getDefaultAd(Context context, AdRequest request) {
        return new AdBean();
    }

    public static AdInfo getAd(Context context, LocalAdListener listener) {
        return null;
    }
}
