/*
 * Handles the dialog's confirm button: the dialog is dismissed, then the activity is finished,
 * ending the screen without importing anything.
 */
package com.nd.hilauncherdev.settings.assit.movedesk;

import android.content.DialogInterface;

/**
 * Leaving the first move is confirmed: the screen closes.
 */
class MoveDeskItemBackConfirmListener implements DialogInterface.OnClickListener {
    final MoveDeskItemPreActivity activity;

    MoveDeskItemBackConfirmListener(MoveDeskItemPreActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}
