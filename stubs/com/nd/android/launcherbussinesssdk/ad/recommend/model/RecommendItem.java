package com.nd.android.launcherbussinesssdk.ad.recommend.model;

/** Stand-in for the ad SDK's recommended app. */
public class RecommendItem {
    public String title, packageName;
}
