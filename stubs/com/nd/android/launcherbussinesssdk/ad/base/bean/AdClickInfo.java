package com.nd.android.launcherbussinesssdk.ad.base.bean;

/** Stand-in for the ad SDK's clicked-ad description: type 3 is a web page at url. */
public class AdClickInfo {
    public String title, url, desc;
    public int type;
}
