package com.nd.android.launcherbussinesssdk.core.promotion.click;

import android.content.Context;

/** Stand-in for the business SDK's promotion-click statistics: nothing is recorded in this build. */
public class BusinessClickRecorder {
    public static void recordClick(Context context, Object promotion) {
    }
}
