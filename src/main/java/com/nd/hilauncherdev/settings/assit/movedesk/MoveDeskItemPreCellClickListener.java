/*
 * Makes a tapped thumbnail the default screen: the previous default cell loses its pressed mask
 * and flag, the tapped one gains them, and the index goes to the activity and to the move helper,
 * whose importItems later saves it as the launcher's default screen. The large workspace then
 * shows that screen.
 */
package com.nd.hilauncherdev.settings.assit.movedesk;

import android.view.View;

import com.dorado.android.launcher91.R;

/**
 * A tapped thumbnail becomes the default screen of the moved desktop (marked, and shown large).
 */
class MoveDeskItemPreCellClickListener implements View.OnClickListener {
    final MoveDeskItemPreActivity activity;
    final int screen;

    MoveDeskItemPreCellClickListener(MoveDeskItemPreActivity activity, int screen) {
        this.activity = activity;
        this.screen = screen;
    }

    public void onClick(View v) {
        // Null before the first tap, when there is nothing to unmark.
        if (activity.defaultCell != null) {
            activity.defaultCell.setMaskPicture(activity.maskNormal);
            activity.defaultCell.setIsDefaultScreen(false);
            activity.defaultCell.invalidate();
        }
        activity.defaultCell = (MoveDeskItemPreScaleCellView) v;
        activity.defaultCell.setMaskPicture(activity.maskPressed);
        activity.defaultCell.setIsDefaultScreen(true);
        activity.defaultCell.invalidate();
        activity.defaultScreenIndex = screen;
        activity.moveDeskHelper.setDefaultScreen(screen);
        ((MoveDeskItemPreWorkspace) activity.findViewById(R.id.move_desk_pre_workspace)).setCurrentScreen(screen);
    }
}
