package com.nd.android.launcherbussinesssdk.stat;

/** Stand-in for the ad SDK's conversion info: the statistics ids an ad is reported under. */
public class CvInfo {
    final int id1, id2;

    public CvInfo(int id1, int id2) {
        this.id1 = id1;
        this.id2 = id2;
    }
}
