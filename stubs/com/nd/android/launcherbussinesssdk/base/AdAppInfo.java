package com.nd.android.launcherbussinesssdk.base;

/** Stand-in for the ad SDK's app info of an ad slot: the statistics ids an ad is reported under. */
public class AdAppInfo {
    final int id1, id2;

    public AdAppInfo(int id1, int id2) {
        this.id1 = id1;
        this.id2 = id2;
    }
}
