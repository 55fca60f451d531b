package com.nd.android.launcherbussinesssdk.ad.click;

/** Stand-in for the ad SDK's report of a click on a loaded ad (none are loaded in this build). */
public class AdClickInfo {
}
