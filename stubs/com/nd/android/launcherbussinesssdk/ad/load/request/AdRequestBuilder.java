package com.nd.android.launcherbussinesssdk.ad.load.request;

import android.content.Context;

import com.nd.android.launcherbussinesssdk.ad.AdListener;

/** Stand-in for the ad SDK's native-ad request builder. The ad network ids and sizes go unused, as no ad is served. */
public class AdRequestBuilder {
    private AdListener listener;

    public AdRequestBuilder(Context context) {
    }

    public AdRequestBuilder setDuPid(int pid) { return this; }
    public AdRequestBuilder setMoboveePid(String pid) { return this; }
    public AdRequestBuilder setAdmobPid(String pid) { return this; }
    public AdRequestBuilder setCustomPid(String pid) { return this; }
    public AdRequestBuilder setBatmobiPid(String pid) { return this; }
    public AdRequestBuilder setMopubPid(String pid) { return this; }
    public AdRequestBuilder setSlotId(String slotId) { return this; }
    public AdRequestBuilder setImageWidth(int width) { return this; }

    public AdRequestBuilder setListener(AdListener listener) {
        this.listener = listener;
        return this;
    }

    public AdRequest build() {
        return new AdRequest(listener);
    }
}
