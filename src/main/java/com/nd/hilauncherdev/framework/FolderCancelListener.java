package com.nd.hilauncherdev.framework;

import android.content.DialogInterface;

/**
 * Keeps the folder: the dialog just closes.
 */
class FolderCancelListener implements DialogInterface.OnClickListener {
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
