package com.nd.hilauncherdev.framework;

import android.content.DialogInterface;

/**
 * Keeps the shortcut: the dialog just closes.
 */
class CancelListener implements DialogInterface.OnClickListener {
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
