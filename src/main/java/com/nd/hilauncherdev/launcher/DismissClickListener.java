package com.nd.hilauncherdev.launcher;

import android.content.DialogInterface;

/**
 * "I know" in the failed-widget dialog: closes it.
 */
class DismissClickListener implements DialogInterface.OnClickListener {
    final Launcher launcher;

    DismissClickListener(Launcher launcher) {
        this.launcher = launcher;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
