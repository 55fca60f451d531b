package com.nd.android.launcherbussinesssdk.adloader;

import android.content.Context;

import com.nd.android.launcherbussinesssdk.ad.AdLoadListener;
import com.nd.android.launcherbussinesssdk.ad.AdManager;

/** Stand-in for the ad SDK's per-position loader: reports "no ad" (see AdManager). */
public class AdLoader {
    public static AdLoader from(Context context) {
        return new AdLoader();
    }

    /** The ad slot; no slot has ads in this build. */
    public AdLoader setAdPosition(int position) {
        return this;
    }

    public void load(AdLoadListener listener) {
        AdManager.noAd(listener);
    }
}
