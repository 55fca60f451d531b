package com.nd.android.launcherbussinesssdk.request;

/** Stand-in for the ad SDK's report request: the statistics ids an ad is reported under. */
public class AdRequest {
    final int id1, id2;

    public AdRequest(int id1, int id2) {
        this.id1 = id1;
        this.id2 = id2;
    }
}
