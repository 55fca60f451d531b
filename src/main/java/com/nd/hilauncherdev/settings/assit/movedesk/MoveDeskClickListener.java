/*
 * Drives the move-desk screen's main button through a state machine stored on the activity. Each
 * click reads activity.currentState and does one of three things: load a preview for the chosen
 * item, advance the state and refresh the views, or start the import through the preview manager.
 * The listener keeps no state of its own and works only through activity fields that the load
 * callbacks also write.
 */
package com.nd.hilauncherdev.settings.assit.movedesk;

import android.content.Context;
import android.view.View;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.kitset.config.AppSettings;
import com.nd.hilauncherdev.kitset.util.ToastUtils;

class MoveDeskClickListener implements View.OnClickListener {
    final MoveDeskItemPreActivity activity;

    MoveDeskClickListener(MoveDeskItemPreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // When the activity reports it cannot show progress, the click does nothing at all: no
        // state change and no load or import.
        if (!activity.canShowProgress)
            return;
        switch (activity.currentState) {
            case 10000:
                if (activity.adapter.getSelectedItem() == null) {
                    ToastUtils.show((Context) activity.context, (CharSequence) activity.context.getText(R.string.settings_advanced_move_home_dialog_toast));
                    return;
                }
                // A selection different from the last previewed one restarts the preview: reset,
                // clear isPreviewReady, load the item, show progress. The state stays 10000 here;
                // in the shown code it is onItemDataLoaded that sets 10002 after a successful
                // preview.
                if (activity.lastSelected != activity.adapter.getSelectedItem()) {
                    activity.previewManager.reset();
                    activity.isPreviewReady = false;
                    // A first move reads from a fresh source with default screen -1, while later
                    // moves use the restore source and start from the saved default screen.
                    if (activity.isFirstMove) {
                        activity.dataSource = new MoveDeskItemPreFirstSource(activity.context);
                        activity.defaultScreenIndex = -1;
                    } else {
                        activity.dataSource = new MoveDeskItemPreRestoreSource(activity.context);
                        activity.defaultScreenIndex = AppSettings.getInstance().getDefaultScreen();
                    }
                    activity.previewManager.setDataSource(activity.dataSource);
                    activity.previewManager.loadItem(activity.adapter.getSelectedItem());
                    activity.lastSelected = activity.adapter.getSelectedItem();
                    activity.showProgress();
                    return;
                } else {
                    // Clicking again on the item already previewed skips reloading and moves
                    // straight on to state 10002.
                    activity.currentState = 10002;
                    activity.updateViewsForState();
                    return;
                }
            case 10002:
                activity.sendUpdateMessage();
                // On a first move the import starts at once with the backup flag false; otherwise
                // the user passes through state 10003, where the backup checkbox decides the flag.
                if (activity.isFirstMove)
                    activity.previewManager.startImport(activity.moveDeskHelper, false);
                else {
                    activity.currentState = 10003;
                    activity.updateViewsForState();
                }
                break;
            case 10003:
                boolean flag;
                if (activity.backupCheckBox.isChecked())
                    flag = true;
                else
                    flag = false;
                activity.previewManager.startImport(activity.moveDeskHelper, flag);
                break;
            default:
        }
    }
}
