package com.nd.android.launcherbussinesssdk.common;

/** Stand-in for the ad SDK's ad position: the statistics ids an ad is reported under. */
public class AdPosition {
    final int id1, id2;

    public AdPosition(int id1, int id2) {
        this.id1 = id1;
        this.id2 = id2;
    }
}
