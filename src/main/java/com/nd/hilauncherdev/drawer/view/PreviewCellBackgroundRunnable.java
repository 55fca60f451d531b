/*
 * Picks the preview cell's background selector from its full flag, one for a full screen and one
 * otherwise, then refreshes the cell; PreviewCellAnimationListener posts it after a drop
 * animation.
 */
package com.nd.hilauncherdev.drawer.view;

import com.dorado.android.launcher91.R;

class PreviewCellBackgroundRunnable implements Runnable {
   final DrawerPreviewCell cell;

    PreviewCellBackgroundRunnable(DrawerPreviewCell previewcell) {
        cell = previewcell;
    }

    @Override
    public void run() {
        if (cell.full) {
            cell.setBackgroundResource(R.drawable.drawer_workspace_preview_cell_full_selector);
        } else {
            cell.setBackgroundResource(R.drawable.drawer_workspace_preview_cell_selector);
        }
        cell.refresh();
    }
}
