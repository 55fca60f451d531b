/*
 * Keeps the shortcut, its view and its cell from when the dialog was built, and on the button
 * hands them to LauncherItemDeleter before the dialog closes.
 */
package com.nd.hilauncherdev.framework;

import android.content.DialogInterface;
import android.view.View;

import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.launcher.info.ShortcutInfo;
import com.nd.hilauncherdev.launcher.screens.CellInfo;

/**
 * Confirms deleting a shortcut: it leaves the screen (or the dock) and the database.
 */
class DeleteConfirmListener implements DialogInterface.OnClickListener {
    private final Launcher launcher;
    private final CellInfo cellInfo;
    private final ShortcutInfo info;
    private final View view;

    DeleteConfirmListener(Launcher launcher, CellInfo cellInfo, ShortcutInfo info, View view) {
        this.launcher = launcher;
        this.cellInfo = cellInfo;
        this.info = info;
        this.view = view;
    }

    public void onClick(DialogInterface dialog, int which) {
        // The removal runs first, so the dialog stays up until the item is gone; if the removal
        // fails, the dialog is left open.
        LauncherItemDeleter.removeFromScreen(launcher, cellInfo, info, view);
        dialog.dismiss();
    }
}
