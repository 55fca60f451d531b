/*
 * Dialog button handler that closes the dialog and then asks the launcher to restart itself.
 */
package com.nd.hilauncherdev.launcher;

import android.content.DialogInterface;

/**
 * "Restart now" in the failed-widget dialog.
 */
class RestartClickListener implements DialogInterface.OnClickListener {
    final Launcher launcher;

    RestartClickListener(Launcher launcher) {
        this.launcher = launcher;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        launcher.restartLauncher();
    }
}
