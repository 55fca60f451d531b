package com.nd.android.launcherbussinesssdk.ad.base.request;

import android.content.Context;

import com.nd.android.launcherbussinesssdk.ad.AdLoadListener;
import com.nd.android.launcherbussinesssdk.ad.base.view.AdViewBinder;

/** Stand-in for the ad SDK's float-ad request builder. The ad network ids and sizes go unused, as no ad is served. */
public class AdRequestBuilder {
    private AdLoadListener listener;

    public AdRequestBuilder(Context context) {
    }

    public AdRequestBuilder setDuPid(int pid) { return this; }
    public AdRequestBuilder setMoboveePid(String pid) { return this; }
    public AdRequestBuilder setAdmobPid(String pid) { return this; }
    public AdRequestBuilder setCustomPid(String pid) { return this; }
    public AdRequestBuilder setBatmobiPid(String pid) { return this; }
    public AdRequestBuilder setMopubPid(String pid) { return this; }
    public AdRequestBuilder setFbPid(String pid) { return this; }
    public AdRequestBuilder setViewBinder(AdViewBinder binder) { return this; }
    public AdRequestBuilder setAdSize(int size) { return this; }

    public AdRequestBuilder setListener(AdLoadListener listener) {
        this.listener = listener;
        return this;
    }

    public AdRequest build() {
        return new AdRequest(listener);
    }
}
