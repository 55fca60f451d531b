package com.nd.android.launcherbussinesssdk.analytics;

/** Stand-in for the ad SDK's page info: the statistics ids an ad is reported under. */
public class AdPageInfo {
    final int id1, id2;

    public AdPageInfo(int id1, int id2) {
        this.id1 = id1;
        this.id2 = id2;
    }
}
