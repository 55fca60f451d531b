package com.nd.android.launcherbussinesssdk.ad.base.view;

/** Stand-in for the ad SDK's map of an ad layout's views; unused, as no ad is served. */
public class AdViewBinder {
    public AdViewBinder(int layoutId) {
    }

    public AdViewBinder setIconId(int id) { return this; }
    public AdViewBinder setSmallIconId(int id) { return this; }
    public AdViewBinder setTitleId(int id) { return this; }
    public AdViewBinder setDescId(int id) { return this; }
    public AdViewBinder setButtonId(int id) { return this; }
}
