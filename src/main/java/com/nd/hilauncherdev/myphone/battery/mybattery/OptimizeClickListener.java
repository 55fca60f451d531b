/*
 * Handles the optimize button: a score of 100 closes the screen, no selected items shows a tip,
 * and otherwise the scan animation starts and the work runs on a background thread through an
 * OptimizeRunnable that receives this listener.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.view.View;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.kitset.util.ThreadUtils;
import com.nd.hilauncherdev.myphone.battery.mybattery.bean.OptimizeItem;

import java.util.List;

class OptimizeClickListener implements android.view.View.OnClickListener {

    final MyBatteryBsOptimizeActivity activity;

    OptimizeClickListener(MyBatteryBsOptimizeActivity mybatterybsoptimizeactivity) {
        activity = mybatterybsoptimizeactivity;
    }

    @Override
    public void onClick(View view) {
        if (activity.score == 100) {
            activity.finish();
            return;
        }
        List<OptimizeItem> entries = activity.optimizeManager.getItems();
        // With nothing selected the tip depends on the list: a single item keyed gps gets the
        // manual-optimization message, any other non-empty list gets the no-data message, and a
        // null or empty list shows nothing.
        if (activity.optimizeManager.getSelectedItems().size() <= 0) {
            if (entries != null && entries.size() > 0) {
                if (entries.size() == 1
                        && ((OptimizeItem) entries.get(0)).key.equals("gps")) {
                    activity.optimizeManager.showTip(activity.context, activity.context.getString(R.string.mybattery_bs_optimize_hand_optimize));
                } else {
                    activity.optimizeManager.showTip(activity.context, activity.context.getString(R.string.mybattery_bs_optimize_no_data_message));
                }
            }
            return;
        } else {
            // The animation is started on the calling thread before the background task is queued.
            activity.scanView.startAnimation(activity.scanAnimation);
            ThreadUtils.runInBackground(new OptimizeRunnable(this));
            return;
        }
    }

}
