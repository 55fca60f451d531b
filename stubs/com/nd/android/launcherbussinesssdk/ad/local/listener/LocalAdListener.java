package com.nd.android.launcherbussinesssdk.ad.local.listener;

import android.content.Context;

/** Stand-in for the ad SDK's local-ad listener; its callback is never called, as no local ad exists here. */
public class LocalAdListener {
    public LocalAdListener(Context context, Object callback) {
    }
}
