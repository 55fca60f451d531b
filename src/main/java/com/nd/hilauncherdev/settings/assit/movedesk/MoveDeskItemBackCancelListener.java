/*
 * Handles the dialog's cancel button by only dismissing the dialog, so the screen stays on its
 * current step.
 */
package com.nd.hilauncherdev.settings.assit.movedesk;

import android.content.DialogInterface;

/**
 * The move goes on: the dialog just closes.
 */
class MoveDeskItemBackCancelListener implements DialogInterface.OnClickListener {
    final MoveDeskItemPreActivity activity;

    MoveDeskItemBackCancelListener(MoveDeskItemPreActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
