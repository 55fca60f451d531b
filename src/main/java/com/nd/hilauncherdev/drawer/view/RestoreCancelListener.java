/*
 * Dismisses the given restore dialog when its button is tapped, and starts no restore.
 */
package com.nd.hilauncherdev.drawer.view;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the restore dialog without restoring anything.
 */
class RestoreCancelListener implements View.OnClickListener {
    final ClassifyRollbackClickListener parent;
    final Dialog dialog;

    RestoreCancelListener(ClassifyRollbackClickListener parent, Dialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Only the dialog is dismissed; neither checkbox choice is read here.
        dialog.dismiss();
    }
}
