package com.nd.android.launcherbussinesssdk.ad;

import com.nd.android.launcherbussinesssdk.ad.request.mixed.AdRequest;

/** Stand-in for the ad SDK's mixed-source loader: reports "no ad" (see AdManager). */
public class AdLoadManager {
    private static final AdLoadManager INSTANCE = new AdLoadManager();

    public static AdLoadManager getInstance() {
        return INSTANCE;
    }

    public void load(AdRequest request) {
        AdManager.noAd(request.listener);
    }
}
