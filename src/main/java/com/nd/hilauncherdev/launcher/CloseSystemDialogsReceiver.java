package com.nd.hilauncherdev.launcher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * ACTION_CLOSE_SYSTEM_DIALOGS (home or recents pressed): closes the launcher's panels and menus.
 */
class CloseSystemDialogsReceiver extends BroadcastReceiver {
    final Launcher launcher;

    CloseSystemDialogsReceiver(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        launcher.closeAllPanelsSafely();
        launcher.dismissMenus();
    }
}
