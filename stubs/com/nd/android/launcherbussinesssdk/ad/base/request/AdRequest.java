package com.nd.android.launcherbussinesssdk.ad.base.request;

import com.nd.android.launcherbussinesssdk.ad.AdLoadListener;

/** Stand-in for the ad SDK's float-ad request: only its listener matters, as no ad is served. */
public class AdRequest {
    public final AdLoadListener listener;

    AdRequest(AdLoadListener listener) {
        this.listener = listener;
    }
}
