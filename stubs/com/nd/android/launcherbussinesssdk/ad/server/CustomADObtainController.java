package com.nd.android.launcherbussinesssdk.ad.server;

import android.content.Context;

/** Stand-in for the ad SDK's per-slot ad network ids: no slot has any in this build. */
public class CustomADObtainController {
    private static final CustomADObtainController INSTANCE = new CustomADObtainController();

    public static CustomADObtainController getInstance() {
        return INSTANCE;
    }

    public AdPidConfig getAdPidConfig(Context context, int slot) {
        return new AdPidConfig();
    }

    /** The slot's id at each ad network; null where the slot has none. */
    public static class AdPidConfig {
        public String duPid, moboveePid, admobPid, customPid, batmobiPid, mopubPid, fbPid;

        public int getDuPidInt() {
            try {
                return Integer.parseInt(duPid);
            } catch (NumberFormatException e) {
                return 0;
            }
        }
    }
}
