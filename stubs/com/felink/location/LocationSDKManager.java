package com.felink.location;

import android.content.Context;

/** Stand-in for the location SDK's entry point: it only keeps the SDK configuration. */
public class LocationSDKManager {
    private static LocationSDKManager instance;
    private final LocSDKConfiguration config = new LocSDKConfiguration();

    public static synchronized LocationSDKManager getInstance(Context context) {
        if (instance == null) {
            instance = new LocationSDKManager();
        }
        return instance;
    }

    public LocSDKConfiguration getConfig() {
        return config;
    }
}
