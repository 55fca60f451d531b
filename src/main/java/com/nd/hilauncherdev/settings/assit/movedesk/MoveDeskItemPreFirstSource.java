package com.nd.hilauncherdev.settings.assit.movedesk;

import android.content.Context;
import android.content.pm.ApplicationInfo;

/**
 * For the first move: the phone's own (preinstalled) launchers, the desktop the user had.
 */
class MoveDeskItemPreFirstSource extends MoveDeskItemPreDataSource {
    MoveDeskItemPreFirstSource(Context context) {
        super(context);
    }

    boolean accept(ApplicationInfo app) {
        return (app.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
    }
}
