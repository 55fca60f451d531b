/*
 * Redraws the thumbnail for controller.previewScreen by pointing that cell's preview image at the
 * matching workspace screen; scheduleCellRefresh posts it with a 600 ms delay.
 */
package com.nd.hilauncherdev.drawer.view;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.launcher.screens.CellLayout;
import com.nd.hilauncherdev.launcher.screens.preview.PreviewImageView;

class PreviewRefreshRunnable implements Runnable {
    final DrawerPreviewController controller;

    PreviewRefreshRunnable(DrawerPreviewController previewcontroller) {
        controller = previewcontroller;
    }

    @Override
    public void run() {
        DrawerPreviewCell cell = controller.previewWorkspace.getPreviewCell(controller.previewScreen);
        // Either lookup can miss if the index no longer matches a cell or screen by the time this
        // runs; then nothing is redrawn.
        if (cell != null) {
            CellLayout screen = (CellLayout) controller.workspace.getChildAt(controller.previewScreen);
            if (screen != null) {
                PreviewImageView imageView = (PreviewImageView) cell.findViewById(R.id.screen_preview);
                imageView.setWillBeDrawedGroup(screen);
                imageView.invalidate();
            }
        }
    }
}
