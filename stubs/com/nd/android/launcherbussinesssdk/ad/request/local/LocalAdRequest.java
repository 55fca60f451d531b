package com.nd.android.launcherbussinesssdk.ad.request.local;

import android.content.Context;

/** Stand-in for the ad SDK's built-in-ad request; its callback is never called, as the built-in ad is empty here. */
public class LocalAdRequest {
    public LocalAdRequest(Context context, Object callback) {
    }
}
