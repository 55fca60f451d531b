package com.nd.android.launcherbussinesssdk.ad.bean;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.nd.android.launcherbussinesssdk.request.AdRequest;
import com.nd.android.launcherbussinesssdk.stat.CvInfo;

/**
 * Stand-in for the ad SDK's native ad (see AdInfo): an ad without a large image is a small one.
 * Showing it (showAd, registerViewForInteraction) puts the app's filled card layout into the given
 * container in place of what it held, as the SDK would; nothing is tracked.
 */
public class AdBean extends AdInfo {
    public boolean isSmallAdBean() { return TextUtils.isEmpty(imageUrl); }
    public boolean isViewClickable() { return false; }
    public boolean isPartialClickable() { return false; }
    public boolean needBindViews() { return false; }

    public void showAd(ViewGroup container, View layout, CvInfo cvInfo) {
        container.removeAllViews();
        container.addView(layout);
    }

    public void registerViewForInteraction(View container, View layout, CvInfo cvInfo) {
        showAd((ViewGroup) container, layout, cvInfo);
    }

    /** Views the SDK would report and handle clicks on; with no ad there is nothing to bind. */
    public void addReportRequest(ViewGroup parent, View view, AdRequest request) {}
    public void registerTitleView(View view) {}
    public void registerDescView(View view) {}
    public void registerImageView(View view) {}
    public void registerIconView(View view) {}
    public void registerActionView(View view) {}
    public void setDescView(View view) {}
}
