/*
 * Reacts to the preview manager's results by updating the shared activity fields and its state.
 * onItemsLoaded chooses between showing the item list and loading a single item directly.
 * onItemDataLoaded builds the move helper and preview data and, on success, moves to state 10002.
 * The import callbacks move to state 10004 or resend an update, and an empty result at either load
 * step shows a toast and finishes the activity.
 */
package com.nd.hilauncherdev.settings.assit.movedesk;

import android.content.Context;
import android.util.Log;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.kitset.Analytics.HiAnalytics;
import com.nd.hilauncherdev.kitset.util.ToastUtils;
import com.nd.hilauncherdev.settings.assit.movedesk.shortcut.MoveDeskDataLoader;

import java.util.HashMap;
import java.util.Map;

class MoveDeskTaskCallbackImpl implements MoveDeskItemPreCallback {
    private Map itemData;
    final MoveDeskItemPreActivity activity;

    MoveDeskTaskCallbackImpl(MoveDeskItemPreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemsLoaded() {
        activity.moveItems = activity.previewManager.getItems();
        if (activity.moveItems == null || activity.moveItems.size() == 0) {
            ToastUtils.show((Context) activity.context, (CharSequence) activity.context.getString(R.string.settings_advanced_move_home_no_available));
            activity.finish();
            return;
        }
        // With exactly one candidate the list is skipped: that item becomes lastSelected and is
        // loaded straight away under a progress display.
        if (activity.moveItems.size() == 1) {
            activity.showProgress();
            activity.lastSelected = (MoveDeskItem) activity.moveItems.get(0);
            activity.previewManager.loadItem(activity.lastSelected);
        } else {
            activity.currentState = 10000;
            activity.setupAdapter();
            activity.updateViewsForState();
        }
    }

    @Override
    public void onItemDataLoaded() {
        // Clearing the reused map matters when loading throws: itemData then holds no entries, so
        // the no-data check below ends the screen instead of previewing the previous item's data.
        if (itemData == null)
            itemData = new HashMap();
        else
            itemData.clear();

        try {
            activity.moveDeskHelper = MoveDeskDataLoader.create(activity.context, activity.lastSelected, null);
            activity.moveDeskHelper.load();
            itemData = activity.moveDeskHelper.getItemMap();
        } catch (Exception e) {
            Log.e("com.nd.hilauncherdev", "desktop move failed!", e);
        }
        if (itemData == null || itemData.size() == 0) {
            ToastUtils.show((Context) activity.context, (CharSequence) activity.context.getText(R.string.settings_advanced_move_home_no_data));
            activity.finish();
            return;
        }
        activity.defaultScreenIndex = activity.moveDeskHelper.getDefaultScreen();
        int cellX = activity.moveDeskHelper.getCountX();
        int cellY = activity.moveDeskHelper.getCountY();
        if (activity.previewLoader == null || !(activity.previewLoader instanceof MoveDeskItemPreLoader))
            activity.previewLoader = new MoveDeskItemPreLoader(activity.context, activity.isFirstMove);
        // The state advances only when setPreviewData reports success; otherwise currentState and
        // isPreviewReady are left as they were.
        if (activity.setPreviewData(itemData, cellX, cellY)) {
            activity.currentState = 10002;
            activity.isPreviewReady = true;
            activity.updateViewsForState();
        }
    }

    @Override
    public void onImportFinished() {
        activity.currentState = 10004;
        HiAnalytics.submitEvent(activity.context, 61701701, "2");
        activity.updateViewsForState();
    }

    @Override
    public void onImportProgress() {
    }

    @Override
    public void onImportFailed() {
        activity.sendUpdateMessage();
    }
}
