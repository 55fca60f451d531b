/*
 * Applies the optimize screen's messages to the activity on the thread of the Looper it was built
 * with: 0 starts a scan, 1 ends the animation and redraws, 2 updates the repeat button and status
 * text when items are selected, and 3 refreshes score and list.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.dorado.android.launcher91.R;

class OptimizeHandler extends Handler {

    final MyBatteryBsOptimizeActivity activity;

    OptimizeHandler(MyBatteryBsOptimizeActivity mybatterybsoptimizeactivity) {
        activity = mybatterybsoptimizeactivity;
    }

    public void handleMessage(Message message) {
        switch (message.what) {
            case 0:
                // updateState(1) runs before startScan, so the state has changed before the scan
                // and its callback begin.
                activity.updateState(1);
                activity.optimizeManager.startScan(activity.scanCallback);
                break;

            case 1:
                // The animation is cleared before finishOptimize, so finishing here does not
                // depend on the animation listener's repeat count.
                activity.scanView.clearAnimation();
                activity.finishOptimize();
                activity.refreshList();
                break;

            case 2:
                // Needs a non-null, non-empty selection and no cancellation; if any check fails
                // the texts stay as they are.
                if (activity.optimizeManager.getSelectedItems() != null && activity.optimizeManager.getSelectedItems().size() > 0 && !activity.cancelled) {
                    activity.repeatButton.setText(activity.context.getString(R.string.mybattery_bs_optimize_repeat_bs));
                    activity.statusText.setText(R.string.mybattery_bs_extend_bs_time);
                    return;
                }
                break;

            case 3:
                activity.refreshScore();
                activity.refreshList();
                // At 100 the repeat button is left alone; below 100 it is shown with the repeat
                // text.
                if (activity.score < 100) {
                    activity.statusText.setText(R.string.mybattery_bs_extend_bs_time);
                    activity.repeatButton.setVisibility(View.VISIBLE);
                    activity.repeatButton.setText(R.string.mybattery_bs_optimize_repeat_bs);
                }
                break;

        }
    }
}
