package com.nd.android.launcherbussinesssdk.business.content.click;

import android.content.Context;

import com.nd.android.launcherbussinesssdk.business.content.bean.BusinessItem;

/** Stand-in for the business SDK's content-click statistics: nothing is recorded in this build. */
public class BusinessClickRecorder {
    public static void recordClick(Context context, BusinessItem item) {
    }
}
