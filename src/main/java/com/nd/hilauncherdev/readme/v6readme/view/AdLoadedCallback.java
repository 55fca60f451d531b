package com.nd.hilauncherdev.readme.v6readme.view;

import com.nd.android.launcherbussinesssdk.ad.bean.AdInfo;

/**
 * Told once the read-me ad slot knows its ad; null means there is no ad to show.
 */
public interface AdLoadedCallback {
    void onAdLoaded(AdInfo adInfo);
}
