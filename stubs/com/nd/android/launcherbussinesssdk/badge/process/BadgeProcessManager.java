package com.nd.android.launcherbussinesssdk.badge.process;

import android.content.Context;

/** Stand-in for the business SDK's icon-badge process: this build runs no badge service. */
public class BadgeProcessManager {
    private static final BadgeProcessManager INSTANCE = new BadgeProcessManager();

    public static BadgeProcessManager getInstance() {
        return INSTANCE;
    }

    public void start(Context context, boolean foreground) {
    }
}
