package com.nd.android.launcherbussinesssdk.ad.load.request;

import com.nd.android.launcherbussinesssdk.ad.AdListener;

/** Stand-in for the ad SDK's native-ad request: only its listener matters, as no ad is served. */
public class AdRequest {
    public final AdListener listener;

    AdRequest(AdListener listener) {
        this.listener = listener;
    }
}
