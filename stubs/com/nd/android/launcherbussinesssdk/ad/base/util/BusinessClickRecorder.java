package com.nd.android.launcherbussinesssdk.ad.base.util;

import android.content.Context;

import com.nd.android.launcherbussinesssdk.ad.base.bean.AdClickInfo;

/** Stand-in for the ad SDK's click handling: no business server here, so a click is not recorded. */
public class BusinessClickRecorder {
    public static void record(Context context, AdClickInfo clickInfo) {
    }
}
