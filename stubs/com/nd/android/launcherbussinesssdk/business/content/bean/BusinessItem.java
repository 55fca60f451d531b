package com.nd.android.launcherbussinesssdk.business.content.bean;

/** Stand-in for the business SDK's content item shown on the cleaner result. */
public class BusinessItem {
    public String resultTip, iconUrl;
}
