package com.nd.hilauncherdev.settings.assit.movedesk;

import android.content.Context;
import android.content.pm.ApplicationInfo;

/**
 * For a later move, from the settings: every other launcher.
 */
class MoveDeskItemPreRestoreSource extends MoveDeskItemPreDataSource {
    MoveDeskItemPreRestoreSource(Context context) {
        super(context);
    }

    boolean accept(ApplicationInfo app) {
        return true;
    }
}
