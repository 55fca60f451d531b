package com.nd.android.launcherbussinesssdk.ad.bean;

import android.view.View;

import com.nd.android.launcherbussinesssdk.analytics.AdPageInfo;

/** Stand-in for the ad SDK's mixed-source native ad (see AdInfo). */
public class NativeAdBean extends AdInfo {
    public String getCoverUrl() { return imageUrl; }
    public boolean isMultiViewClickable() { return false; }

    /** Views the SDK would report and handle clicks on; with no ad there is nothing to bind. */
    public void registerViewForInteraction(View container, View layout, AdPageInfo pageInfo) {}
    public void setActionView(View view) {}
    public void setCoverView(View view) {}
    public void setDescriptionView(View view) {}
}
