package com.nd.android.launcherbussinesssdk.manager;

import android.content.Context;

import com.nd.android.launcherbussinesssdk.ad.AdListener;

/** Stand-in for the ad SDK's native-ad manager: reports "no ad" (see ad.AdManager). */
public class AdManager {
    private static final AdManager INSTANCE = new AdManager();

    public static AdManager getInstance(Context context) {
        return INSTANCE;
    }

    /** The kind of ad wanted; none is served in this build. */
    public AdManager setAdType(int type) {
        return this;
    }

    public void loadAd(AdListener listener) {
        com.nd.android.launcherbussinesssdk.ad.AdManager.noAd(listener);
    }

    public Request createRequest(int position) {
        return new Request();
    }

    public static class Request {
        public void load(AdListener listener) {
            com.nd.android.launcherbussinesssdk.ad.AdManager.noAd(listener);
        }
    }
}
