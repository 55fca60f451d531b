package com.nd.hilauncherdev.settings.assit.movedesk;

import java.util.List;

/**
 * Fills the preview's screens with their items, lets the thumbnails draw them and shows the
 * default (else the first) screen; the "next" button works again.
 */
class MoveDeskItemPreShowRunnable implements Runnable {
    final MoveDeskItemPreActivity activity;

    MoveDeskItemPreShowRunnable(MoveDeskItemPreActivity activity) {
        this.activity = activity;
    }

    public void run() {
        for (int i = 0; i < activity.cellLayouts.size(); i++) {
            MoveDeskItemPreCellLayout layout = activity.cellLayouts.get(i);
            for (MoveDeskItemPreCellInfo info : (List<MoveDeskItemPreCellInfo>) activity.previewData.get(i)) {
                layout.addView(activity.previewLoader.createView(info));
            }
            activity.scaleCells.get(i).setPreview(layout);
            activity.scaleCells.get(i).invalidate();
        }
        ((MoveDeskItemPreWorkspace) activity.findViewById(com.dorado.android.launcher91.R.id.move_desk_pre_workspace))
                .setCurrentScreen(Math.max(0, activity.defaultScreenIndex));
        activity.canShowProgress = true;
    }
}
