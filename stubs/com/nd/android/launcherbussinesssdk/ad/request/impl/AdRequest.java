package com.nd.android.launcherbussinesssdk.ad.request.impl;

import android.content.Context;

/** Stand-in for the ad SDK's default-ad request: the caller gives the statistics ids the ad reports under. */
public class AdRequest {
    final AdPropertiesCallback properties;

    public AdRequest(Context context, AdPropertiesCallback properties) {
        this.properties = properties;
    }

    public interface AdPropertiesCallback {
        int cv1();

        int cv2(int sceneFlag);
    }
}
