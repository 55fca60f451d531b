package com.nd.android.launcherbussinesssdk.ad.recommend.stat;

import android.content.Context;

import com.nd.android.launcherbussinesssdk.ad.recommend.model.RecommendItem;

/** Stand-in for the ad SDK's recommendation statistics: nothing is recorded in this build. */
public class BusinessClickRecorder {
    public static void record(Context context, RecommendItem item) {
    }
}
