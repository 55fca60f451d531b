/*
 * On the dialog's button, detaches the folder's view, deletes its record and refreshes the
 * launcher's folders, then closes the dialog; the view and cell are kept from when the dialog was
 * built.
 */
package com.nd.hilauncherdev.framework;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.launcher.LauncherModel;
import com.nd.hilauncherdev.launcher.info.FolderInfo;
import com.nd.hilauncherdev.launcher.screens.CellInfo;

/**
 * Confirms deleting a dynamic folder: its view leaves its screen, the folder leaves the
 * database and the folders are refreshed.
 */
class FolderDeleteListener implements DialogInterface.OnClickListener {
    private final CellInfo cellInfo;
    private final Launcher launcher;
    private final View view;
    private final FolderInfo folderInfo;

    FolderDeleteListener(CellInfo cellInfo, Launcher launcher, View view, FolderInfo folderInfo) {
        this.cellInfo = cellInfo;
        this.launcher = launcher;
        this.view = view;
        this.folderInfo = folderInfo;
    }

    public void onClick(DialogInterface dialog, int which) {
        // The cell's view is preferred; the passed view is the fallback when there is no cell info
        // or no cell.
        View folderView = cellInfo != null && cellInfo.cell != null ? cellInfo.cell : view;
        // A view that is missing or already detached is skipped, but the database removal below
        // still runs.
        if (folderView != null && folderView.getParent() instanceof ViewGroup) {
            ((ViewGroup) folderView.getParent()).removeView(folderView);
        }
        LauncherModel.removeItemFromDb(launcher, folderInfo);
        launcher.refreshFolders();
        dialog.dismiss();
    }
}
